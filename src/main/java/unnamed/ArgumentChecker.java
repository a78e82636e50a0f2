package unnamed;

public class ArgumentChecker {
    /**
     * Only funName and funAlias are null-checked; func is never read.
     */
    public void validate(String funName, String funAlias, String func) {
        Checks.checkParameterIsNotNull(funName, "funName");
        Checks.checkParameterIsNotNull(funAlias, "funAlias");
    }
}
