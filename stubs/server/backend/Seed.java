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
 * Part of the backend stand-in (see Backend): loads the reference data a first run downloads from the files in
 * stubs/server/seed/ (or the folder named by the system property backend.seed), each {"pharmaws": {"collection": [records]},
 * "dms": {...}, "examws": {...}}; records of one collection from several files are joined.
 */
final class Seed {
    private Seed() {}

    static void load(Backend backend) throws IOException {
        Path dir = Paths.get(System.getProperty("backend.seed", "stubs/server/seed"));
        if (!Files.isDirectory(dir)) return;
        java.util.List<Path> files;
        try (java.util.stream.Stream<Path> s = Files.list(dir)) {
            files = s.filter(f -> f.toString().endsWith(".json")).sorted().collect(java.util.stream.Collectors.toList());
        }
        for (Path file : files) {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                add(backend, JsonParser.parseReader(in).getAsJsonObject());
            }
        }
    }

    private static void add(Backend backend, JsonObject seed) {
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
