/*
 * Reads a count n, then n function definitions and one expression from standard input. It removes
 * spaces and tabs and shortens exp to the single letter e. It then expands the function calls as
 * text, parses and simplifies the result, and prints it with exp restored.
 */
import java.util.HashMap;
import java.util.Scanner;

public class Main {
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        int n = Integer.parseInt(scanner.nextLine().trim());

        HashMap<String, Function> funcMap = new HashMap<>();

        for (int i = 0; i < n; i++) {
            String funcStatement = scanner.nextLine();
            funcStatement = funcStatement.replaceAll("[ \t]","").replaceAll("exp", "e");
            Function newFunc = new Function(funcStatement);
            funcMap.put(newFunc.getName(), newFunc);
        }

        String input = scanner.nextLine();
        input = input.replaceAll("[ \t]","").replaceAll("exp", "e");

        Lexer funcLexer = new Lexer(input);
        Expander expander = new Expander(funcLexer, funcMap);
        String expandedExpr = expander.expand();

        Lexer lexer = new Lexer(expandedExpr);
        Parser parser = new Parser(lexer);

        Expr expr = parser.parseExpr();
        String ans = expr.toString().replaceAll("e", "exp");
        System.out.println(ans);
    }

}
