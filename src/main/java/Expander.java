/*
 * Expands calls to the single-letter functions f, g and h by substituting text, reading tokens
 * from one shared lexer. expand copies tokens into res until it reaches a function name.
 * expandFunc then appends the substituted body, and a fresh Expander over the same lexer handles
 * the rest of the input, with its result appended. Each argument is first expanded by a nested
 * Expander over its own Lexer and then substituted.
 */
import java.util.HashMap;

public class Expander {
    private final Lexer lexer;
    private final HashMap<String, Function> funcMap;
    private String res;
    public Expander(Lexer lexer, HashMap<String, Function> funcMap) {
        this.lexer = lexer;
        this.funcMap = funcMap;
        res = "";
    }

    public String expand() {
        while (!lexer.end() && !"fgh".contains(lexer.peek())) {
            res = res.concat(lexer.peek());
            lexer.next();
        }
        if (lexer.end()) {
            return res;
        } else {
            expandFunc();
            Expander nextExpander = new Expander(lexer, funcMap);
            res = res.concat(nextExpander.expand());
            return res;
        }
    }

    public void expandFunc() {
        String name = lexer.peek();
        lexer.next();
        Function func = funcMap.get(name);
        String[] funcArgs = func.getArg();
        res = res.concat("(");
        lexer.next();
        int argIdx = 0;
        // Parameter letters in the body are renamed to _x, _y and _z first, so argument text that
        // itself contains x is not substituted again; e.g. f(x)=x^2 called as f(x+1) yields
        // "((x+1)^2)".
        String expandedFunc = func.getDef().replaceAll("x", "_x").replaceAll("y", "_y").replaceAll("z", "_z");
        int dep = 1;

        String buffer = "";
        while (dep > 0) {
            if (lexer.peek().equals("(")) {
                dep++;
            } else if (lexer.peek().equals(")")) {
                dep--;
            }
            if (dep == 1 && lexer.peek().equals(",") || dep == 0) {
                Lexer subLexer = new Lexer(buffer);
                Expander subExpander = new Expander(subLexer, funcMap);
                String subExpanded = subExpander.expand();
                expandedFunc = expandedFunc.replaceAll("_" + funcArgs[argIdx], "(" + subExpanded + ")");
                argIdx++;
                buffer = "";
            } else {
                buffer = buffer.concat(lexer.peek());
            }
            if (dep != 0) {
                lexer.next();
            }
        }
        res = res.concat(expandedFunc);
        res = res.concat(")");
        lexer.next();
    }

}
