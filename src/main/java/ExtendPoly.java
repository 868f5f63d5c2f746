/*
 * Represents a sum of terms Poly(x)*exp(key), where the key holds the exp argument as text and "0"
 * stands for the plain polynomial part. Multiplying two terms adds their exp arguments. So mulMono
 * and powerE_ build the new argument text, re-parse it with Lexer and Parser and print it with
 * Expr.toString, letting equal arguments land on the same key and merge in addMono_. Methods
 * ending in an underscore change this object in place.
 */
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Set;

public class ExtendPoly {
    private HashMap<String, Poly> expMap;

    public ExtendPoly() {
        expMap = new HashMap<>();
    }

    public ExtendPoly(Poly p) {
        expMap = new HashMap<>();
        expMap.put("0", p);
    }

    public ExtendPoly(String subExprStr) {
        expMap = new HashMap<>();
        Poly p = new Poly();
        p.set(BigInteger.ZERO, BigInteger.ONE);
        expMap.put(subExprStr, p);
    }


    public Set<String> keySet() {
        return expMap.keySet();
    }

    public void set(String expExpr, Poly p) {
        expMap.put(expExpr, p);
    }

    public Poly get(String expExpr) {
        return expMap.get(expExpr);
    }

    public void add_(ExtendPoly eq) {
        for (String expExpr: eq.expMap.keySet()) {
            addMono_(expExpr, eq.expMap.get(expExpr));
        }
    }


    /**
     * When the key is new, q itself is stored rather than a copy, so the caller's Poly becomes
     * part of this map.
     */
    public void addMono_(String expExpr, Poly q) {
        if (expMap.containsKey(expExpr)) {
            Poly p = expMap.get(expExpr);
            p.add_(q);
        } else {
            expMap.put(expExpr, q);
        }
    }

    /**
     * Distributes the product: each term of eq multiplies every term here via mulMono, and the
     * partial results are merged before they replace expMap.
     */
    public void mul_(ExtendPoly eq) {
        ExtendPoly newEp = new ExtendPoly();
        for (String expExpr: eq.expMap.keySet()) {
            ExtendPoly partialEp = mulMono(expExpr, eq.expMap.get(expExpr));
            newEp.add_(partialEp);
        }
        expMap = newEp.expMap;
    }

    /**
     * Works on a copy, so this object is left unchanged; e.g. keys "x" and "2*x" combine through
     * the text "(x)+(2*x)", whose parsed and printed form becomes the new key.
     */
    public ExtendPoly mulMono(String expExprQ, Poly q) {
        ExtendPoly newEp = new ExtendPoly();
        ExtendPoly oldEp = copy();
        for (String expExpr: oldEp.expMap.keySet()) {
            Poly p = oldEp.expMap.get(expExpr);
            p.mul_(q);
            String newSubExprStr = "(" + expExpr + ")+(" + expExprQ + ")";
            Lexer lexer = new Lexer(newSubExprStr);
            Parser parser = new Parser(lexer);
            Expr newSubExpr = parser.parseExpr();
            newSubExprStr = newSubExpr.toString();
            newEp.addMono_(newSubExprStr, p);
        }
        return newEp;
    }

    /**
     * Raises to pow by multiplying by a snapshot of the original pow-1 times. pow 0 resets the
     * value to the constant 1, after which the loop does not run.
     */
    public void power_(BigInteger pow) {
        if (pow.equals(BigInteger.ZERO)) {
            expMap.clear();
            Poly p = new Poly();
            p.set(BigInteger.ZERO, BigInteger.ONE);
            expMap.put("0", p);
        }
        if (pow.equals(BigInteger.ONE)) {
            return;
        }
        ExtendPoly oldEP = copy();
        for (BigInteger i = BigInteger.TWO; i.compareTo(pow) <= 0; i = i.add(BigInteger.ONE)) {
            mul_(oldEP);
        }

    }

    /**
     * Maps each key a to the printed form of pow*(a), since exp(a)^pow equals exp(pow*a); only the
     * keys change, and the Poly values carry over.
     */
    public void powerE_(BigInteger pow) {
        if (pow.equals(BigInteger.ZERO)) {
            expMap.clear();
            Poly p = new Poly();
            p.set(BigInteger.ZERO, BigInteger.ONE);
            expMap.put("0", p);
        }
        if (pow.equals(BigInteger.ONE)) {
            return;
        }
        HashMap<String, Poly> newExpMap = new HashMap<>();
        for (String expExpr: expMap.keySet()) {
            String newExpExpr = pow + "*(" + expExpr + ")";
            Poly p = expMap.get(expExpr);
            Lexer subLexer = new Lexer(newExpExpr);
            Parser subParser = new Parser(subLexer);
            newExpExpr = subParser.parseExpr().toString();
            newExpMap.put(newExpExpr, p);
        }
        expMap = newExpMap;
    }

    public void negate_() {
        for (String expExpr: expMap.keySet()) {
            expMap.get(expExpr).negate_();
        }
    }

    public boolean isPoly() {
        if (expMap.size() != 1) {
            return false;
        }
        return expMap.containsKey("0");
    }

    public void mulPoly_(Poly q) {
        for (String expExpr: expMap.keySet()) {
            expMap.get(expExpr).mul_(q);
        }
    }

    public ExtendPoly copy() {
        ExtendPoly newEP = new ExtendPoly();
        for (String expExpr: expMap.keySet()) {
            newEP.expMap.put(expExpr, expMap.get(expExpr).copy());
        }
        return newEP;
    }



}
