package backend;

import java.util.Map;

/** The back-end stand-in's endpoints for this area. */
final class Home {
    static void register(Map<String, BackEnd.Endpoint> endpoints) {
    }
}
