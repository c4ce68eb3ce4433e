/*
 * Turns a document's version-validity number and the access flags into display values: a state
 * constant, a status string resource and an icon resource. The from method reads the Lex access
 * once and stores it, so later access changes do not affect an existing instance.
 */
package pl.branerix.aktyprawne.utils;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.user.AuthManager;

public class RegulationDocumentInfo {

    /**
     * Version-validity values that type and status match against; type also returns them.
     */
    public static final int PAST = -1;
    public static final int CURRENT = 0;
    public static final int PENDING = 1;

    private final Integer version;
    private final Boolean free;
    private final boolean lexAccess;
    private final boolean hasSubscription;

    public RegulationDocumentInfo(Integer version, Boolean free, boolean lexAccess, boolean hasSubscription) {
        this.version = version;
        this.free = free;
        this.lexAccess = lexAccess;
        this.hasSubscription = hasSubscription;
    }

    public static RegulationDocumentInfo from(IDocument regulationDocument, AuthManager authManager, boolean hasSubscription){
        return new RegulationDocumentInfo(regulationDocument.getVersionValidity(), regulationDocument.getFree(), authManager.hasLexAccess(), hasSubscription);
    }

    public int type(){
        // Null is treated as current, which also keeps the switch from unboxing null and throwing.
        if (version == null) {
            return CURRENT;
        }
        switch (version) {
            case PENDING:
                return PENDING;

            case PAST:
                return PAST;

            // Any other number, for example 2, gives CURRENT here, while icon shows it as pending.
            default:
                return CURRENT;
        }
    }

    /**
     * Blocked icon only when the act is not free and the user has neither Lex access nor a
     * subscription. 0 and null are active, -1 inactive, any other value, e.g. 2, pending. A null free
     * flag counts as not free.
     */
    public int icon() {
        // Boolean.TRUE.equals avoids unboxing a null flag.
        boolean free = Boolean.TRUE.equals(this.free);
        // version == CURRENT unboxes the Integer, and the null check placed before it keeps that
        // from throwing.
        return version == null || version == CURRENT
            ? !free && !lexAccess && !hasSubscription ? R.drawable.ic_act_active_blocked : R.drawable.ic_act_active
            : version == PAST
                ? !free && !lexAccess && !hasSubscription ? R.drawable.ic_act_inactive_blocked : R.drawable.ic_act_inactive
                : !free && !lexAccess && !hasSubscription ? R.drawable.ic_act_pending_blocked : R.drawable.ic_act_pending;
    }

    public int status(){
        // The current-act string is the default, so null and unmatched versions keep it; only 1
        // and -1 replace it.
        int result = R.string.act_current;
        if (version == null) {
            return result;
        }
        switch (version) {
            case PENDING:
                result = R.string.act_pending;
                break;

            case PAST:
                result = R.string.act_past;
                break;
        }
        return result;
    }
}
