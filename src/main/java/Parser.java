/*
 * Recursive-descent reader that builds Expr values from Lexer tokens. An expression is signed
 * terms joined by + or -, and a term is factors joined by *. A factor is x, a parenthesised
 * expression, e(...), or a signed integer, and each may be raised by ^. parseCoef instead cuts the
 * same token stream into pairs of coefficient and remaining text at top-level signs. Every method
 * reads and advances the one shared lexer cursor.
 */
import java.math.BigInteger;
import java.util.ArrayList;

import javafx.util.Pair;

public class Parser {
    private final Lexer lexer;

    public Parser(Lexer lexer) {
        this.lexer = lexer;
    }

    public Expr parseExpr() {
        Expr expr = new Expr();
        do {
            boolean negative = parseSign();
            Expr term = parseTerm();
            if (negative) {
                term.negate_();
            }
            expr.addTerm(term);
        } while (at("+") || at("-"));
        return expr;
    }

    public ArrayList<Pair<BigInteger, String>> parseCoef() {
        ArrayList<Pair<BigInteger, String>> monoArr = new ArrayList<>();
        while (!lexer.end()) {
            BigInteger coef = parseSign() ? BigInteger.ONE.negate() : BigInteger.ONE;
            if (Character.isDigit(lexer.peek().charAt(0))) {
                coef = coef.multiply(new BigInteger(lexer.peek()));
                lexer.next();
                if (at("*")) {
                    lexer.next();
                }
            }
            StringBuilder rest = new StringBuilder();
            int dep = 0;
            // dep counts open parentheses so that signs inside them stay in the text; for
            // -6*e((x+1)) the + is kept and the pair is (-6, e((x+1))).
            while (!lexer.end() && (dep > 0 || !at("+") && !at("-"))) {
                if (at("(")) {
                    dep++;
                } else if (at(")")) {
                    dep--;
                }
                rest.append(lexer.peek());
                lexer.next();
            }
            monoArr.add(new Pair<>(coef, rest.toString()));
        }
        return monoArr;
    }

    private Expr parseTerm() {
        boolean negative = parseSign();
        Expr term = new Expr(BigInteger.ONE);
        term.addFactor(parseFactor());
        while (at("*")) {
            lexer.next();
            term.addFactor(parseFactor());
        }
        if (negative) {
            term.negate_();
        }
        return term;
    }

    private Expr parseFactor() {
        if (at("x")) {
            lexer.next();
            Expr factor = new Expr();
            factor.set(parseExponent(), BigInteger.ONE);
            return factor;
        } else if (at("(")) {
            lexer.next();
            Expr factor = parseExpr();
            lexer.next();
            factor.power_(parseExponent());
            return factor;
        } else if (at("e")) {
            lexer.next();
            // Skips both e and its opening parenthesis; the matching close is skipped after the
            // argument.
            lexer.next();
            Expr inner = parseExpr();
            lexer.next();
            Expr factor = new Expr(new ExtendPoly(inner.toString()));
            factor.powerE_(parseExponent());
            return factor;
        }
        // This is the third sign layer: in -+-1, parseExpr, parseTerm and this call each take one
        // sign, giving 1.
        boolean negative = parseSign();
        BigInteger num = new BigInteger(lexer.peek());
        lexer.next();
        return new Expr(negative ? num.negate() : num);
    }

    private BigInteger parseExponent() {
        if (!at("^")) {
            return BigInteger.ONE;
        }
        lexer.next();
        // An optional sign before the exponent digits is consumed, so x^+02 reads as exponent 2.
        parseSign();
        BigInteger exp = new BigInteger(lexer.peek());
        lexer.next();
        return exp;
    }

    private boolean parseSign() {
        boolean negative = at("-");
        if (negative || at("+")) {
            lexer.next();
        }
        return negative;
    }

    private boolean at(String token) {
        return !lexer.end() && lexer.peek().equals(token);
    }

}
