package epic.mychart.android.library.general;

/**
 * What the signed-in account must accept before its sign-in completes, as the server's sign-in
 * answer names it.
 */
public enum TermsConditionsAction {
    /** Nothing to accept. */
    NONE,
    /** The organization's terms and conditions changed since the account last accepted them. */
    UPDATEDTERMS,
    /** Only the disclaimer for the proxy access the account holds. */
    PROXYDISCLAIMERONLY
}
