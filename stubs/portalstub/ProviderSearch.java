package portalstub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;
import org.w3c.dom.Element;

/**
 * Stand-in for the provider-search service the app's find-a-provider and in-person care screens
 * use (JSON, as the app's provider-search models read it), from providersearch.xml: a
 * client-credentials token, the providers matching a query (text, location and distance, filters,
 * sort) a page at a time with the specialty and network facets, one provider by id, typeahead
 * suggestions and the locations of care. Every call but the token needs "Bearer" and a token this
 * server issued. The paths carry the customer "standin".
 */
final class ProviderSearch {

    static final String TOKEN = "POST /providersearch/oauth2/token";
    static final String SEARCH = "GET /providersearch/pm/v8/standin/providers";
    static final String TYPEAHEAD = "GET /providersearch/pm/v8/standin/typeahead";
    static final String LOCATIONS = "GET /providersearch/location/v1/standin/locations";
    /** Prefix of the one-provider path; the id follows. */
    static final String PROVIDER = SEARCH + "/";

    private static final Map<PortalData, ProviderSearch> INSTANCES = new WeakHashMap<>();
    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final int DEFAULT_PAGE_SIZE = 10;

    /** A place: a provider's office or a location of care. */
    private static final class Place {
        String id, name, type, street, city, state, zip, phone;
        double lat, lon;
        final List<String> insurances = new ArrayList<>();

        boolean matches(String location) {
            String q = location.trim().toLowerCase(Locale.ROOT);
            String place = (city + ", " + state + " " + zip).toLowerCase(Locale.ROOT);
            return q.contains(city.toLowerCase(Locale.ROOT)) || q.contains(zip) || place.startsWith(q);
        }

        double milesTo(Place other) {
            double dLat = Math.toRadians(other.lat - lat);
            double dLon = Math.toRadians(other.lon - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(other.lat)) * Math.pow(Math.sin(dLon / 2), 2);
            return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
        }
    }

    private static final class Provider {
        String id, first, last, degree, gender, about, bookOnline;
        boolean accepting, video;
        final List<String> specialties = new ArrayList<>(), networks = new ArrayList<>(), insurances = new ArrayList<>(),
                languages = new ArrayList<>(), ageGroups = new ArrayList<>();
        final List<Element> certifications = new ArrayList<>(), training = new ArrayList<>(), reviews = new ArrayList<>();
        final List<Place> locations = new ArrayList<>();

        String fullName() {
            return first + " " + last + ", " + degree;
        }

        /** Miles from {@code origin} to the nearest office. */
        double distance(Place origin) {
            return locations.stream().mapToDouble(origin::milesTo).min().orElse(Double.MAX_VALUE);
        }
    }

    private final String clientId;
    private final String clientSecret;
    private final List<Provider> providers = new ArrayList<>();
    private final List<Place> careLocations = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();
    private final SecureRandom random = new SecureRandom();

    private ProviderSearch(PortalData data) throws IOException {
        Element root = PortalData.read(data.dataDir.resolve("providersearch.xml"));
        clientId = root.getAttribute("clientId");
        clientSecret = root.getAttribute("clientSecret");
        for (Element e : PortalData.children(root, "Provider")) {
            Provider p = new Provider();
            p.id = e.getAttribute("id");
            p.first = e.getAttribute("first");
            p.last = e.getAttribute("last");
            p.degree = e.getAttribute("degree");
            p.gender = e.getAttribute("gender");
            p.accepting = Boolean.parseBoolean(e.getAttribute("accepting"));
            p.video = Boolean.parseBoolean(e.getAttribute("video"));
            p.bookOnline = e.hasAttribute("bookOnline") ? e.getAttribute("bookOnline") : null;
            p.about = PortalData.text(e, "About");
            texts(e, "Specialty", p.specialties);
            texts(e, "Network", p.networks);
            texts(e, "Insurance", p.insurances);
            texts(e, "Language", p.languages);
            texts(e, "AgeGroup", p.ageGroups);
            p.certifications.addAll(PortalData.children(e, "Certification"));
            p.training.addAll(PortalData.children(e, "Training"));
            p.reviews.addAll(PortalData.children(e, "Review"));
            int n = 0;
            for (Element l : PortalData.children(e, "Location")) {
                Place place = place(l);
                place.id = p.id + "-" + ++n;
                p.locations.add(place);
            }
            providers.add(p);
        }
        for (Element e : PortalData.children(root, "CareLocation")) {
            Place place = place(e);
            place.id = e.getAttribute("id");
            texts(e, "Insurance", place.insurances);
            careLocations.add(place);
        }
    }

    /** Returns the provider-search state of the server that owns {@code data}. */
    static synchronized ProviderSearch of(PortalData data) throws IOException {
        ProviderSearch search = INSTANCES.get(data);
        if (search == null) {
            search = new ProviderSearch(data);
            INSTANCES.put(data, search);
        }
        return search;
    }

    /** A token for a form body with this server's client id and secret; 401 for other clients. */
    String token(byte[] body) throws PortalServer.HttpError {
        Map<String, String> form = PortalServer.parseQuery(new String(body, UTF_8));
        if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
            throw new PortalServer.HttpError(401, "Unknown client.");
        }
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.add(token);
        // The answer says the token expires in 3600 seconds, as OAuth 2.0 clients expect, but this
        // stub never expires or drops an issued token while the server runs.
        return "{\"access_token\":" + AppBackends.quote(token) + ",\"token_type\":\"bearer\",\"expires_in\":3600}";
    }

    /**
     * The providers matching the query: {@code unified} (name, specialty or network, any part),
     * {@code location} (city or ZIP code) and {@code distance} (miles from it), {@code filter}
     * ("field:value" joined by "|": specialties.specialty, networks.name, accepting_new_patients,
     * book_online, video, insurance_accepted.name), {@code sort} (name, -name or distance), {@code page} and
     * {@code per_page}; with the specialty and network facets of all matches.
     */
    String search(String authorization, Map<String, String> query) throws PortalServer.HttpError {
        check(authorization);
        String text = query.getOrDefault("unified", "").trim().toLowerCase(Locale.ROOT);
        String location = query.get("location");
        Place origin = location == null || location.isBlank() ? null : origin(location);
        double miles = parseMiles(query.get("distance"));
        List<Provider> found = new ArrayList<>();
        for (Provider p : providers) {
            if (!text.isEmpty() && !(p.fullName() + "|" + String.join("|", p.specialties) + "|" + String.join("|", p.networks))
                    .toLowerCase(Locale.ROOT).contains(text)) {
                continue;
            }
            if (location != null && !location.isBlank()) {
                if (origin == null || !(miles > 0 ? p.distance(origin) <= miles : p.locations.stream().anyMatch(l -> l.matches(location)))) {
                    continue;
                }
            }
            if (passesFilters(p, query.get("filter"))) {
                found.add(p);
            }
        }
        String sort = query.getOrDefault("sort", "");
        if (sort.endsWith("name")) {
            found.sort(Comparator.comparing((Provider p) -> p.last).thenComparing(p -> p.first));
            if (sort.startsWith("-")) {
                java.util.Collections.reverse(found);
            }
        } else if (sort.equals("distance") && origin != null) {
            found.sort(Comparator.comparingDouble(p -> p.distance(origin)));
        }
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int perPage = Math.max(1, parseInt(query.get("per_page"), DEFAULT_PAGE_SIZE));
        List<String> shown = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            shown.add(provider(found.get(i)));
        }
        return "{\"providers\":[" + String.join(",", shown) + "],\"total_providers\":" + found.size()
                + ",\"facets\":[" + facet("specialties.specialty", found, p -> p.specialties) + ","
                + facet("networks.name", found, p -> p.networks) + "]}";
    }

    /** One provider, for a path {@link #PROVIDER} + id; 404 for an unknown id. */
    String provider(String authorization, String path) throws PortalServer.HttpError {
        check(authorization);
        String id = path.substring(path.lastIndexOf('/') + 1);
        for (Provider p : providers) {
            if (p.id.equals(id)) {
                return provider(p);
            }
        }
        throw new PortalServer.HttpError(404, "No provider " + id + ".");
    }

    /** Names and specialties containing {@code terms}, each once. */
    String typeahead(String authorization, String terms) throws PortalServer.HttpError {
        check(authorization);
        String q = terms == null ? "" : terms.trim().toLowerCase(Locale.ROOT);
        Map<String, String> docs = new LinkedHashMap<>();
        for (Provider p : providers) {
            for (String specialty : p.specialties) {
                if (!q.isEmpty() && specialty.toLowerCase(Locale.ROOT).contains(q)) {
                    docs.putIfAbsent(specialty, "specialty");
                }
            }
            if (!q.isEmpty() && p.fullName().toLowerCase(Locale.ROOT).contains(q)) {
                docs.putIfAbsent(p.fullName(), "name");
            }
        }
        List<String> json = new ArrayList<>();
        docs.forEach((value, inWhat) -> json.add("{\"value\":" + AppBackends.quote(value) + ",\"in_what\":" + AppBackends.quote(inWhat) + "}"));
        return "{\"exact\":{\"docs\":[" + String.join(",", json) + "],\"total\":" + json.size() + "}}";
    }

    /**
     * The locations of care; with {@code location}, those in that city or ZIP code, nearest first.
     */
    String locations(String authorization, Map<String, String> query) throws PortalServer.HttpError {
        check(authorization);
        String location = query.get("location");
        List<Place> found = new ArrayList<>(careLocations);
        if (location != null && !location.isBlank()) {
            Place origin = origin(location);
            found.removeIf(l -> origin == null || !l.matches(location));
            found.sort(Comparator.comparingDouble(l -> origin.milesTo(l)));
        }
        List<String> json = new ArrayList<>();
        for (Place l : found) {
            json.add("{\"id\":" + AppBackends.quote(l.id) + ",\"name\":" + AppBackends.quote(l.name)
                    + ",\"address\":{\"street1\":" + AppBackends.quote(l.street) + ",\"city\":" + AppBackends.quote(l.city) + ",\"state\":" + AppBackends.quote(l.state)
                    + ",\"zip\":" + AppBackends.quote(l.zip) + ",\"coordinates\":{\"lat\":" + l.lat + ",\"lon\":" + l.lon + "}}"
                    + ",\"contacts\":[{\"contact_type\":\"phone\",\"value\":" + AppBackends.quote(l.phone) + "}]"
                    + ",\"location_type\":{\"name\":" + AppBackends.quote(l.type) + "}"
                    + ",\"insurance_accepted\":" + named("name", l.insurances) + "}");
        }
        return "{\"_locations\":[" + String.join(",", json) + "],\"_total_locations\":" + json.size() + "}";
    }

    /**
     * Only the exact prefix "Bearer " with one space is accepted. HTTP treats the scheme name as
     * case-insensitive, so "bearer x" would pass a standard server but gets 401 here.
     */
    private void check(String authorization) throws PortalServer.HttpError {
        if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            throw new PortalServer.HttpError(401, "Missing or unknown token.");
        }
    }

    /** The first office or location of care in the city or ZIP code {@code location}. */
    private Place origin(String location) {
        for (Place l : careLocations) {
            if (l.matches(location)) {
                return l;
            }
        }
        for (Provider p : providers) {
            for (Place l : p.locations) {
                if (l.matches(location)) {
                    return l;
                }
            }
        }
        return null;
    }

    private static boolean passesFilters(Provider p, String filter) {
        if (filter == null || filter.isBlank()) {
            return true;
        }
        for (String part : filter.split("\\|")) {
            int colon = part.indexOf(':');
            String field = colon < 0 ? part : part.substring(0, colon);
            String value = colon < 0 ? "" : part.substring(colon + 1);
            boolean ok;
            switch (field) {
                case "specialties.specialty": ok = p.specialties.stream().anyMatch(value::equalsIgnoreCase); break;
                case "networks.name": ok = p.networks.stream().anyMatch(value::equalsIgnoreCase); break;
                case "insurance_accepted.name": ok = p.insurances.stream().anyMatch(value::equalsIgnoreCase); break;
                case "accepting_new_patients": ok = p.accepting == Boolean.parseBoolean(value); break;
                case "book_online": ok = (p.bookOnline != null) == Boolean.parseBoolean(value); break;
                case "video": ok = p.video == Boolean.parseBoolean(value); break;
                default: ok = true;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static String facet(String field, List<Provider> found, Function<Provider, List<String>> values) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        found.forEach(p -> values.apply(p).forEach(v -> counts.merge(v, 1, Integer::sum)));
        List<String> terms = new ArrayList<>();
        counts.forEach((value, count) -> terms.add("{\"value\":" + AppBackends.quote(value) + ",\"count\":" + count + "}"));
        return "{\"field\":" + AppBackends.quote(field) + ",\"terms\":[" + String.join(",", terms) + "],\"total\":" + found.size() + "}";
    }

    private static String provider(Provider p) {
        StringBuilder json = new StringBuilder("{\"id\":").append(p.id)
                .append(",\"name\":{\"first_name\":").append(AppBackends.quote(p.first)).append(",\"last_name\":").append(AppBackends.quote(p.last))
                .append(",\"full_name\":").append(AppBackends.quote(p.fullName())).append('}')
                .append(",\"gender\":").append(AppBackends.quote(p.gender))
                .append(",\"about_the_provider\":").append(AppBackends.quote(p.about))
                .append(",\"accepting_new_patients\":").append(p.accepting)
                .append(",\"specialties\":").append(named("specialty", p.specialties))
                .append(",\"networks\":").append(named("network", p.networks))
                .append(",\"network_affiliations\":").append(named("name", p.networks))
                .append(",\"insurance_accepted\":").append(named("name", p.insurances))
                .append(",\"languages\":").append(named("language", p.languages))
                .append(",\"age_groups_seen\":").append(named("name", p.ageGroups));
        if (p.bookOnline != null) {
            json.append(",\"book_online_url\":").append(AppBackends.quote(p.bookOnline));
        }
        if (p.video) {
            json.append(",\"telehealth\":\"yes\",\"appointment_ehr_purposes\":[{\"name\":\"Video visit\",\"ehr_data\":[{\"visit_method\":\"video\"}]}]");
        }
        List<String> items = new ArrayList<>();
        for (Element c : p.certifications) {
            items.add("{\"specialty_name\":" + AppBackends.quote(c.getTextContent().trim()) + ",\"board_name\":" + AppBackends.quote(c.getAttribute("board"))
                    + ",\"year_certified\":" + c.getAttribute("year") + "}");
        }
        json.append(",\"board_certifications\":[").append(String.join(",", items)).append(']');
        items.clear();
        for (Element t : p.training) {
            items.add("{\"name\":" + AppBackends.quote(t.getTextContent().trim()) + ",\"type\":" + AppBackends.quote(t.getAttribute("type"))
                    + ",\"field_of_study\":" + AppBackends.quote(t.getAttribute("field")) + ",\"graduation_year\":" + AppBackends.quote(t.getAttribute("year")) + "}");
        }
        json.append(",\"training\":[").append(String.join(",", items)).append(']');
        items.clear();
        for (Place l : p.locations) {
            items.add("{\"id\":" + AppBackends.quote(l.id) + ",\"name\":" + AppBackends.quote(l.name) + ",\"street1\":" + AppBackends.quote(l.street)
                    + ",\"city\":" + AppBackends.quote(l.city) + ",\"state\":" + AppBackends.quote(l.state) + ",\"zip\":" + AppBackends.quote(l.zip)
                    + ",\"phone\":" + AppBackends.quote(l.phone) + ",\"coordinates\":{\"lat\":" + l.lat + ",\"lon\":" + l.lon + "}}");
        }
        json.append(",\"locations\":[").append(String.join(",", items)).append(']');
        items.clear();
        double sum = 0;
        for (Element r : p.reviews) {
            sum += Double.parseDouble(r.getAttribute("rating"));
            items.add("{\"author_display_name\":" + AppBackends.quote(r.getAttribute("author")) + ",\"rating\":" + r.getAttribute("rating")
                    + ",\"review_date\":" + AppBackends.quote(r.getAttribute("date")) + ",\"body\":" + AppBackends.quote(r.getTextContent().trim()) + "}");
        }
        if (!items.isEmpty()) {
            json.append(",\"reviews\":{\"aggregate_ratings\":{\"average_rating\":").append(sum / items.size())
                    .append(",\"rating_count\":").append(items.size()).append(",\"review_count\":").append(items.size())
                    .append("},\"reviews\":[").append(String.join(",", items)).append("]}");
        }
        return json.append('}').toString();
    }

    private static Place place(Element e) {
        Place place = new Place();
        place.name = e.getAttribute("name");
        place.type = e.getAttribute("type");
        place.street = e.getAttribute("street");
        place.city = e.getAttribute("city");
        place.state = e.getAttribute("state");
        place.zip = e.getAttribute("zip");
        place.phone = e.getAttribute("phone");
        place.lat = Double.parseDouble(e.getAttribute("lat"));
        place.lon = Double.parseDouble(e.getAttribute("lon"));
        return place;
    }

    private static void texts(Element parent, String name, List<String> into) {
        PortalData.children(parent, name).forEach(e -> into.add(e.getTextContent().trim()));
    }

    /** {@code [{"key": value}, ...]}. */
    private static String named(String key, List<String> values) {
        List<String> items = new ArrayList<>();
        values.forEach(v -> items.add("{" + AppBackends.quote(key) + ":" + AppBackends.quote(v) + "}"));
        return "[" + String.join(",", items) + "]";
    }

    private static double parseMiles(String text) {
        try {
            return text == null || text.isBlank() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
