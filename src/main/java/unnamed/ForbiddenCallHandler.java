package unnamed;

public abstract class ForbiddenCallHandler extends ArgumentChecker {
    public abstract void onCallFailed();

    @Override
    public final void validate(String funName, String funAlias, String reflectionName) {
        NullChecks.checkParameterIsNotNull(funName, "funName");
        NullChecks.checkParameterIsNotNull(funAlias, "funAlias");
        // throw null raises NullPointerException, so validate never returns normally.
        throw null;
    }
}
