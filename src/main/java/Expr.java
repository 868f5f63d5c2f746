/*
 * Holds an expression as an ExtendPoly: a sum of polynomials in x, each multiplied by exp of some
 * argument. The constructors and the in-place methods addTerm, addFactor, negate_, power_ and
 * powerE_ build the value. toString prints each exp group through toPolyArr, which uses expWrapper
 * to pick the shortest text for each exp argument. expWrapper calls back into Lexer and Parser to
 * split an argument into coefficient and rest pairs.
 */
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javafx.util.Pair;

public class Expr {

    private final ExtendPoly ep;
    public Expr() {
        this.ep = new ExtendPoly();
    }
    public Expr(ExtendPoly ep) {
        this.ep = ep;
    }

    /**
     * Makes the constant initNum, stored as the x^0 coefficient under the exp key "0".
     */
    public Expr(BigInteger initNum) {
        Poly p = new Poly();
        p.set(BigInteger.ZERO, initNum);
        this.ep = new ExtendPoly(p);
    }

    public void addTerm(Expr term) {
        this.ep.add_(term.ep);
    }

    /**
     * A factor that is a plain polynomial (only key "0") is multiplied into each Poly directly,
     * skipping the exp-key arithmetic that mul_ does by re-parsing.
     */
    public void addFactor(Expr factor) {
        if (factor.ep.isPoly()) {
            this.ep.mulPoly_(factor.ep.get("0"));
        } else {
            this.ep.mul_(factor.ep);
        }

    }

    public void set(BigInteger exp, BigInteger num) {
        Poly p = new Poly();
        p.set(exp, num);
        this.ep.set("0", p);
    }

    public void negate_() {
        this.ep.negate_();
    }

    public void power_(BigInteger pow) {
        this.ep.power_(pow);
    }

    public void powerE_(BigInteger pow) {
        this.ep.powerE_(pow);
    }

    /**
     * True when s has no +, - or * outside parentheses after its first character, and has a
     * leading minus only if a digit follows; so "-3" and "(x+1)" count as factors, but "-x" and
     * "2*x" do not.
     */
    public static boolean isFactor(String s) {
        int len = s.length();
        int dep = 0;
        for (int i = 0; i < len; i++) {
            if (s.charAt(i) == '(') {
                dep++;
            } else if (s.charAt(i) == ')') {
                dep--;
            }
            if (dep == 0 && i != 0 && "+-*".indexOf(s.charAt(i)) != -1) {
                return false;
            }
        }
        return s.charAt(0) != '-' || Character.isDigit(s.charAt(1));
    }

    /**
     * Builds the text e(...) for an exp argument. A non-factor argument is doubly parenthesised.
     * When its coefficients share a gcd above 1, it also tries pulling out a power p = gcd/f for f
     * from 1 to 10 and keeps the shorter text; e.g. "100*x+200" has gcd 100, and f=1 turns
     * "((100*x+200))" into "((x+2))^100".
     */
    public static String expWrapper(String expExpr) {
        StringBuilder sb = new StringBuilder();
        sb.append("e");
        if (isFactor(expExpr)) {
            sb.append("(");
            sb.append(expExpr);
            sb.append(")");
            return sb.toString();
        }
        Lexer optLexer = new Lexer(expExpr);
        Parser optParser = new Parser(optLexer);
        ArrayList<Pair<BigInteger, String>> monoArr = optParser.parseCoef();
        // Starting from zero works because gcd(0, a) is |a|; the result stays zero only if the
        // list is empty or every coefficient is zero.
        BigInteger gcd = BigInteger.ZERO;
        for (Pair<BigInteger, String> monoPair: monoArr) {
            BigInteger coef = monoPair.getKey();
            gcd = gcd.gcd(coef);
        }

        String optString = "((" + expExpr + "))";
        if (gcd.compareTo(BigInteger.ONE) == 0 || gcd.compareTo(BigInteger.ZERO) == 0) {
            sb.append(optString);
            return sb.toString();
        }

        BigInteger f = BigInteger.ONE;
        while (f.compareTo(BigInteger.TEN) <= 0 && f.compareTo(gcd) < 0) {
            BigInteger p = gcd.divide(f);
            // Only divisors f of gcd are tried (f = 1 always qualifies), so each coefficient
            // divides exactly by p.
            if (!(f.compareTo(BigInteger.ONE) != 0 && p.multiply(f).compareTo(gcd) != 0)) {
                ArrayList<Pair<BigInteger, String>> altMonoArr = new ArrayList<>();
                for (Pair<BigInteger, String> monoPair: monoArr) {
                    BigInteger coef = monoPair.getKey();
                    String rest = monoPair.getValue();
                    altMonoArr.add(new Pair<>(coef.divide(p), rest));
                }
                String altExpr = monoArrToString(altMonoArr);
                if (!isFactor(altExpr)) {
                    altExpr = "(" + altExpr + ")";
                }
                String altString = "(" + altExpr + ")^" + p;
                if (altString.length() < optString.length()) {
                    optString = altString;
                }
            }
            f = f.add(BigInteger.ONE);
        }
        sb.append(optString);
        return sb.toString();
    }

    /**
     * Joins coefficient and rest pairs into a sum. It drops zero coefficients, writes a bare
     * coefficient when rest is empty, and omits a coefficient of 1 or -1, the latter becoming a
     * leading minus.
     */
    public static String monoArrToString(ArrayList<Pair<BigInteger, String>> monoArr) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Pair<BigInteger, String> monoPair: monoArr) {
            BigInteger coef = monoPair.getKey();
            String rest = monoPair.getValue();
            if (coef.compareTo(BigInteger.ZERO) == 0) {
                continue;
            }
            if (rest.isEmpty()) {
                if (!first && coef.compareTo(BigInteger.ZERO) > 0) {
                    sb.append("+");
                }
                sb.append(coef);
            } else if (coef.compareTo(BigInteger.ONE) == 0) {
                if (!first) {
                    sb.append("+");
                }
                sb.append(rest);
            } else if (coef.negate().compareTo(BigInteger.ONE) == 0) {
                sb.append("-");
                sb.append(rest);
            } else {
                if (!first) {
                    sb.append("+");
                }
                sb.append(coef);
                sb.append("*");
                sb.append(rest);
            }
            first = false;
        }
        return sb.toString();
    }

    /**
     * Renders each exp group as one string, in the lexicographic order of the keys. Under key "0"
     * the monomials print as they are. Under any other key each monomial is followed by *e(...),
     * and a monomial of exactly 1 or -1 shrinks to the wrapper or its negation; e.g. x^0
     * coefficient 1 and x coefficient -3 under key "x" give "e(x)-3*x*e(x)". A group with no
     * nonzero monomial becomes "0".
     */
    public ArrayList<String> toPolyArr() {
        String[] arr = ep.keySet().toArray(new String[0]);
        Arrays.sort(arr);
        ArrayList<String> polyArr = new ArrayList<>();
        for (String expExpr: arr) {
            Poly p = ep.get(expExpr);
            BigInteger[] expArr = p.toExpArr();
            StringBuilder subSb = new StringBuilder();
            boolean first = true;
            String expWrapped = expWrapper(expExpr);
            for (BigInteger exp: expArr) {
                BigInteger num = p.get(exp);
                if (num.compareTo(BigInteger.ZERO) == 0) {
                    continue;
                }
                String monoStr = Poly.monoToString(exp, num);
                if (expExpr.equals("0")) {
                    if (!first && monoStr.charAt(0) != '-') {
                        subSb.append("+");
                    }
                    subSb.append(monoStr);
                } else {
                    if (monoStr.equals("1")) {
                        if (!first) {
                            subSb.append("+");
                        }
                    } else if (monoStr.equals("-1")) {
                        subSb.append("-");
                    } else  {
                        if (!first && monoStr.charAt(0) != '-') {
                            subSb.append("+");
                        }
                        subSb.append(monoStr);
                        subSb.append("*");
                    }
                    subSb.append(expWrapped);
                }
                first = false;
            }
            if (first) {
                subSb.append("0");
            }
            polyArr.add(subSb.toString());
        }
        return polyArr;
    }

    @Override
    public String toString() {
        ArrayList<String> polyArr = toPolyArr();
        StringBuilder sb = new StringBuilder();

        // the first item should start with a positive integer instead of negative one: impossible when the numbers are all negative.
        for (int i = 0; i < polyArr.size(); i++) {
            if (polyArr.get(i).charAt(0) != '-' && !polyArr.get(i).equals("0")) {
                Collections.swap(polyArr, 0, i);
                break;
            }
        }

        // Zero groups are skipped, and "+" goes only before a later group that does not start with
        // '-'.
        boolean first = true;
        boolean isZero = true;
        for (String s: polyArr) {
            if (s.equals("0")) {
                continue;
            }
            isZero = false;
            if (!first && s.charAt(0) != '-') {
                sb.append("+");
            }
            sb.append(s);
            first = false;
        }
        if (isZero) {
            return "0";
        } else {
            return sb.toString();
        }

    }

}
