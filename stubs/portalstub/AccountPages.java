/*
 * Serves three form pages from the shared PortalData maps: a request missing any field gets the
 * blank form back, and a complete one changes accounts or patients and returns a message page with
 * & and < escaped. Accounts are keyed by trimmed lower-case user name, so sign-up refuses a name
 * that differs only in case, and password reset finds accounts the same way. A new patient's id is
 * PT- followed by 9000 plus the current patient count, for example PT-9003 when there are three
 * patients.
 */
package portalstub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import portalstub.PortalData.Account;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's account pages, which the app opens before anyone signs in:
 * {@code GET /signup} (a new account with its own patient record), {@code GET /recoverlogin}
 * (the user name of a name) and {@code GET /passwordreset} (a new password, which also unlocks
 * the account). Each shows its form; submitted (the form's fields in the query) it does the work
 * on the server's data and says the outcome.
 */
final class AccountPages {
    private final PortalData data;

    AccountPages(PortalData data) {
        this.data = data;
    }

    String signUp(Map<String, String> query) {
        String name = query.get("name");
        String username = query.get("username");
        String password = query.get("password");
        if (blank(name) || blank(username) || blank(password)) {
            return form("Sign up", "signup", "name", "username", "password");
        }
        String key = username.trim().toLowerCase(Locale.ROOT);
        if (data.accounts.containsKey(key)) {
            return html("Sign up", "That user name is taken.");
        }
        Patient patient = new Patient();
        patient.accountId = "PT-" + (9000 + data.patients.size());
        patient.name = name.trim();
        patient.legalName = patient.name;
        patient.homeUrl = "";
        patient.status = "ACTIVE";
        patient.displayName = "";
        patient.enabledFeatures = new ArrayList<>();
        patient.disabledFeatures = new ArrayList<>();
        patient.alerts = new ArrayList<>();
        patient.careTeam = new ArrayList<>();
        patient.appointments = new ArrayList<>();
        data.patients.put(patient.accountId, patient);
        Account account = new Account();
        account.username = username.trim();
        account.password = password;
        account.accountId = patient.accountId;
        account.name = patient.name;
        account.fullyAuthenticated = true;
        account.locale = "en-US";
        account.organizationId = data.organizations.keySet().iterator().next();
        account.capabilities = new ArrayList<>();
        account.patientIds = new ArrayList<>(List.of(patient.accountId));
        data.accounts.put(key, account);
        return html("Sign up", "Your account " + account.username + " is ready. You can sign in now.");
    }

    String recoverLogin(Map<String, String> query) {
        String name = query.get("name");
        if (blank(name)) {
            return form("Forgot user name", "recoverlogin", "name");
        }
        for (Account account : data.accounts.values()) {
            if (account.name.equalsIgnoreCase(name.trim())) {
                return html("Forgot user name", "Your user name is " + account.username + ".");
            }
        }
        return html("Forgot user name", "No account has that name.");
    }

    String passwordReset(Map<String, String> query) {
        String username = query.get("username");
        String password = query.get("password");
        if (blank(username) || blank(password)) {
            return form("Forgot password", "passwordreset", "username", "password");
        }
        Account account = data.accounts.get(username.trim().toLowerCase(Locale.ROOT));
        if (account == null) {
            return html("Forgot password", "No account has that user name.");
        }
        account.password = password;
        account.locked = false;
        account.failedSignIns = 0;
        return html("Forgot password", "Your password is changed. You can sign in now.");
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static String form(String title, String action, String... fields) {
        StringBuilder body = new StringBuilder("<form method=\"get\" action=\"/" + action + "\">");
        for (String field : fields) {
            body.append("<p><label>").append(field).append(" <input name=\"").append(field).append("\" type=\"")
                    .append(field.equals("password") ? "password" : "text").append("\"/></label></p>");
        }
        return page(title, body.append("<p><input type=\"submit\" value=\"Send\"/></p></form>").toString());
    }

    private static String html(String title, String message) {
        return page(title, "<p>" + message.replace("&", "&amp;").replace("<", "&lt;") + "</p>");
    }

    static String page(String title, String body) {
        return "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
