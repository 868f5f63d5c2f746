/*
 * Splits the input into tokens: each maximal run of digits is one token, and every other
 * character, whitespace included, is a token of its own. A cursor then walks the tokens in order.
 */
import java.util.ArrayList;

public class Lexer {
    private final ArrayList<String> tokens;
    private int pos;

    public Lexer(String input) {
        tokens = new ArrayList<>();
        pos = 0;
        int i = 0;
        while (i < input.length()) {
            int j = i + 1;
            if (Character.isDigit(input.charAt(i))) {
                while (j < input.length() && Character.isDigit(input.charAt(j))) {
                    j++;
                }
            }
            tokens.add(input.substring(i, j));
            i = j;
        }
    }

    public String peek() {
        return tokens.get(pos);
    }

    public void next() {
        pos++;
    }

    public boolean end() {
        return pos >= tokens.size();
    }

}
