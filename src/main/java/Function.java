/**
 * Parses a definition such as f(x,y)=x*y by splitting on '=' and the parentheses into the name
 * before '(', the comma-separated parameter names and the right-hand text.
 */
public class Function {
    private final String name;
    private final String[] args;
    private final String def;

    public Function(String input) {
        String[] statement = input.split("=");
        String lhs = statement[0];
        String rhs = statement[1];
        name = lhs.split("[(]")[0];
        args = lhs.split("[(]")[1].split("[)]")[0].split(",");
        def = rhs;
    }

    public String getName() {
        return name;
    }

    public String[] getArg() {
        return args;
    }

    public String getDef() {
        return def;
    }


}
