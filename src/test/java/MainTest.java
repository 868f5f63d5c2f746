/*
 * End-to-end tests that feed text to Main through redirected standard streams and compare its
 * trimmed output. Each input starts with a count line, followed by that many function definitions
 * and then the expression.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainTest {

    private static String run(String input) {
        InputStream oldIn = System.in;
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(out));
            Main.main(new String[0]);
        } finally {
            System.setIn(oldIn);
            System.setOut(oldOut);
        }
        return out.toString().trim();
    }

    @Test
    public void expandsPolynomial() {
        assertEquals("2*x+1", run("0\n(x+1)^2-x*x\n"));
    }

    @Test
    public void multipliesExpFactors() {
        assertEquals("exp(x)^2", run("0\nexp(x)*exp(x)\n"));
    }

    @Test
    public void expandsCustomFunctions() {
        assertEquals("x^2-2", run("2\nf(y)=y^2\ng(x,z)=x-z\ng(f(x),2)\n"));
    }

}
