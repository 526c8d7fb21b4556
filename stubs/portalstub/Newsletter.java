package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The stand-in for the blog's newsletter sign-up, beside the blog feed: the sign-up page
 * ({@code GET /blog/2016/01/e-newsletter-sign-up-dup/}, a form asking for an e-mail address), the
 * form's target ({@code POST /blog/newsletter}, which keeps the address in memory per server and
 * sends the browser on to the thank-you page) and the thank-you page
 * ({@code GET /blog/2015/12/e-newsletter-sign-up/thank-you/}).
 */
final class Newsletter {

    /** The answer to a form post: the browser is sent on to {@link #location}. */
    static final class Redirect extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String location;

        Redirect(String location) {
            super(location);
            this.location = location;
        }
    }

    /** The answer to a form post without an address: {@link #page}, the form again, with status 400. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String page;

        Refused(String page) {
            super("No e-mail address");
            this.page = page;
        }
    }

    static final String THANK_YOU = "/blog/2015/12/e-newsletter-sign-up/thank-you/";
    private static final Map<PortalData, Newsletter> INSTANCES = new WeakHashMap<>();

    private final Set<String> subscribers = new LinkedHashSet<>();

    private Newsletter() {
    }

    static synchronized Newsletter of(PortalData data) {
        return INSTANCES.computeIfAbsent(data, unused -> new Newsletter());
    }

    String signUpPage() {
        return signUpPage("");
    }

    private static String signUpPage(String message) {
        return AccountPages.page("Newsletter sign-up", message + "<form method=\"post\" action=\"/blog/newsletter\">"
                + "<input type=\"email\" name=\"email\"/><button type=\"submit\">Sign up</button></form>");
    }

    /** Keeps the form's address and redirects to the thank-you page; a post without one gets the form again. */
    String signUp(byte[] form) {
        String email = PortalServer.parseQuery(new String(form, UTF_8)).get("email");
        if (email == null || email.isEmpty()) {
            throw new Refused(signUpPage("<p>An e-mail address is needed.</p>"));
        }
        subscribers.add(email);
        throw new Redirect(THANK_YOU);
    }

    String thankYouPage() {
        return AccountPages.page("Thank you", "<p>Thank you for signing up.</p>");
    }
}
