/*
 * Stores a polynomial in x as a map from exponent to coefficient. add_ and mul_ combine
 * polynomials in place, and toString or, one monomial at a time, monoToString prints them.
 * toExpArr and toString order exponents from highest to lowest and move the first positive
 * coefficient to the front, so the text can start without a minus whenever some coefficient is
 * positive. Zero coefficients may stay in the map and are skipped when printing.
 */
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class Poly {
    private HashMap<BigInteger, BigInteger> coef;

    public Poly() {
        coef = new HashMap<>();
    }

    /**
     * Uses the given map itself, which mul_ relies on: it fills mapC through np and then adopts
     * mapC.
     */
    public Poly(HashMap<BigInteger, BigInteger> coef) {
        this.coef = coef;
    }

    public BigInteger get(BigInteger exp) {
        return coef.get(exp);
    }

    public void set(BigInteger exp, BigInteger num) {
        coef.put(exp, num);
    }

    public Set<BigInteger> keySet() {
        return coef.keySet();
    }

    public void add_(Poly q) {
        for (BigInteger exp: q.keySet()) {
            if (coef.containsKey(exp)) {
                coef.put(exp, coef.get(exp).add(q.get(exp)));
            } else {
                coef.put(exp, q.get(exp));
            }
        }
    }

    /**
     * Each term of q times every term here forms a partial polynomial, and add_ merges the
     * partials so equal exponents sum; e.g. (x+1)*(x-1) gives x^2, 0*x and -1, and the zero term
     * stays in the map.
     */
    public void mul_(Poly q) {
        HashMap<BigInteger, BigInteger> mapC = new HashMap<>();
        Poly np = new Poly(mapC);
        for (BigInteger expB: q.keySet()) {
            BigInteger numB = q.get(expB);
            HashMap<BigInteger, BigInteger> partialCoef = new HashMap<>();
            Poly partialPoly = new Poly(partialCoef);
            for (BigInteger expA: keySet()) {
                BigInteger numA = get(expA);
                partialCoef.put(expA.add(expB), numA.multiply(numB));
            }
            np.add_(partialPoly);
        }
        coef = mapC;
    }

    public void negate_() {
        for (BigInteger exp: coef.keySet()) {
            coef.replace(exp, coef.get(exp).negate());
        }
    }


    /**
     * BigInteger values are immutable, so copying the entries is enough for the copy to change
     * independently.
     */
    public Poly copy() {
        Poly newPoly = new Poly();
        for (BigInteger exp: coef.keySet()) {
            newPoly.set(exp, coef.get(exp));
        }
        return newPoly;
    }

    /**
     * Example: coefficients {2:-3, 1:5, 0:1} sort to [2,1,0], and the first positive is at index
     * 1, giving [1,2,0]. The swap writes through to arr because Arrays.asList is backed by the
     * array.
     */
    public BigInteger[] toExpArr() {
        BigInteger[] arr = coef.keySet().toArray(new BigInteger[0]);
        Arrays.sort(arr, Collections.reverseOrder());
        for (int i = 0; i < arr.length; i++) {
            BigInteger num = coef.get(arr[i]);
            if (num.compareTo(BigInteger.ZERO) > 0) {
                Collections.swap(Arrays.asList(arr), 0, i);
                break;
            }
        }
        return arr;
    }

    /**
     * Prints num*x^exp, omitting a coefficient of 1 and an exponent of 1 and writing -1 as a bare
     * minus; e.g. (3,-1) gives "-x^3", (0,-5) gives "-5", and a zero num gives "0".
     */
    public static String monoToString(BigInteger exp, BigInteger num) {
        if (num.compareTo(BigInteger.ZERO) == 0) {
            return "0";
        }
        StringBuilder sb = new StringBuilder();
        if (exp.equals(BigInteger.ZERO)) {
            sb.append(num);
            return sb.toString();
        }
        if (num.negate().compareTo(BigInteger.ONE) == 0) {
            sb.append("-");
        } else if (num.compareTo(BigInteger.ONE) != 0) {
            sb.append(num);
            sb.append("*");
        }
        sb.append("x");
        if (!exp.equals(BigInteger.ONE)) {
            sb.append("^");
            sb.append(exp);
        }
        return sb.toString();
    }


    @Override
    public String toString() {
        BigInteger[] arr = coef.keySet().toArray(new BigInteger[0]);
        Arrays.sort(arr, Collections.reverseOrder());
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        boolean allZero = true;
        BigInteger num;
        for (int i = 0; i < arr.length; i++) {
            num = coef.get(arr[i]);
            if (num.compareTo(BigInteger.ZERO) > 0) {
                Collections.swap(Arrays.asList(arr), 0, i);
                break;
            }
        }

        for (BigInteger exp: arr) {
            num = coef.get(exp);
            if (num.compareTo(BigInteger.ZERO) != 0) {
                allZero = false;
            }
            if (num.compareTo(BigInteger.ZERO) == 0) {
                continue;
            }
            // A negative coefficient gets its minus here and continues as its absolute value, so a
            // magnitude of 1 is dropped before x.
            if (num.compareTo(BigInteger.ZERO) >= 0) {
                if (!first) {
                    sb.append("+");
                }
            } else {
                sb.append("-");
                num = num.negate();
            }

            if (!exp.equals(BigInteger.ZERO)) {
                if (num.compareTo(BigInteger.ONE) != 0) {
                    sb.append(num);
                    sb.append("*");
                }
                sb.append("x");
                if (!exp.equals(BigInteger.ONE)) {
                    sb.append("^");
                    sb.append(exp);
                }
            } else {
                sb.append(num);
            }
            first = false;
        }
        if (allZero) {
            sb.append("0");
        }
        return sb.toString();
    }

}
