/*
 * Unit tests that drive Parser directly on Lexer tokens, checking the simplified strings from
 * parseExpr and the coefficient pairs from parseCoef.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;
import java.util.List;

import javafx.util.Pair;
import org.junit.jupiter.api.Test;

public class ParserTest {

    private static String simplify(String input) {
        return new Parser(new Lexer(input)).parseExpr().toString();
    }

    private static Pair<BigInteger, String> mono(long coef, String rest) {
        return new Pair<>(BigInteger.valueOf(coef), rest);
    }

    @Test
    public void stacksSignsAndReadsLeadingZeros() {
        assertEquals("1", simplify("-+-1"));
        // x^+02*003-0 reads as x^2 times 3 minus 0, giving 3*x^2.
        assertEquals("3*x^2", simplify("x^+02*003-0"));
        assertEquals("x-2*x^2", simplify("x+-3*x^2+x^2"));
        // The factor-level sign makes -003 the number -3, so 2 times it is -6.
        assertEquals("-6", simplify("2*-003"));
    }

    @Test
    public void splitsCoefficientsAtTopLevel() {
        assertEquals(List.of(mono(2, "x"), mono(4, "")),
                new Parser(new Lexer("2*x+4")).parseCoef());
        assertEquals(List.of(mono(-1, "x^2*e(x)"), mono(3, "")),
                new Parser(new Lexer("-x^2*e(x)+3")).parseCoef());
        assertEquals(List.of(mono(-6, "e((x+1))")),
                new Parser(new Lexer("-6*e((x+1))")).parseCoef());
        assertEquals("e(x)^2", Expr.expWrapper("2*x"));
    }

    @Test
    public void mergesAndCancelsExpKeys() {
        assertEquals("1", simplify("e(x)*e((-x))"));
        assertEquals("0", simplify("2*e(x)-e(x)*2"));
        // The e arguments x+1 (taken twice) and -2*x add up to 2, so only e(2) remains.
        assertEquals("e(2)", simplify("e((x+1))^2*e((-2*x))"));
        // e(x)^2 and e((2*x)) are expected to merge into one key, so x+x becomes 2*x.
        assertEquals("2*x*e(x)^2", simplify("e(x)^2*x+x*e((2*x))"));
    }

}
