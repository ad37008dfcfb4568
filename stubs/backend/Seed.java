package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): loads the reference data a first run downloads from stubs/seed.json
 * (or the file named by the system property backend.seed): {"pharmaws": {"collection": [records]}, "dms": {...}}.
 */
final class Seed {
    private Seed() {}

    static void load(Backend backend) throws IOException {
        Path file = Paths.get(System.getProperty("backend.seed", "stubs/seed.json"));
        if (!Files.exists(file)) return;
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> service : seed.entrySet()) {
            Backend.Store store = backend.store(service.getKey());
            if (store == null) continue;
            for (Map.Entry<String, JsonElement> coll : service.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement r : coll.getValue().getAsJsonArray()) {
                    store.records(coll.getKey()).add(r.getAsJsonObject());
                }
            }
        }
    }
}
