package cricketserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A replacement for the cricket data server, which can't be had here. It answers the seven calls
 * of CricketApi from a JSON data file, read afresh on each request, for the match named by the
 * request's "MatchId", and serves the team banners under images/.
 */
public final class CricketServer {

    private final HttpServer server;
    private final Path data;
    private final Path images;

    /**
     * Starts serving on localhost; port 0 takes a free one.
     */
    public CricketServer(int port, Path data, Path images) throws IOException {
        this.data = data;
        this.images = images.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] body = null;
        if (call.startsWith("images/")) {
            Path file = images.resolve(call.substring("images/".length())).normalize();
            if (file.startsWith(images) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        } else {
            String matchId = request.isBlank() ? null
                    : JsonParser.parseString(request).getAsJsonObject().get("MatchId").getAsString();
            JsonElement answer = answer(call, matchId);
            if (answer != null) {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private JsonElement answer(String call, String matchId) throws IOException {
        JsonObject all = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        JsonObject match = null;
        JsonArray matches = new JsonArray();
        for (JsonElement element : all.getAsJsonArray("matches")) {
            JsonObject m = element.getAsJsonObject();
            if (m.get("MatchId").getAsString().equals(matchId)) {
                match = m;
            }
            if (matchId == null || m == match) {
                matches.add(m);
            }
        }
        switch (call) {
            case "LiveLine":
            case "LiveLine_Match":
                JsonArray lines = new JsonArray();
                for (JsonElement m : matches) {
                    JsonObject line = call.equals("LiveLine") ? m.getAsJsonObject().deepCopy() : new JsonObject();
                    for (String key : new String[] {"jsondata", "jsonruns"}) {
                        // The app reads each part as the JSON text of an object that wraps it.
                        JsonObject wrapped = new JsonObject();
                        wrapped.add(key, m.getAsJsonObject().get(key));
                        line.addProperty(key, wrapped.toString());
                    }
                    lines.add(line);
                }
                return lines;
            case "MatchResults":
                for (JsonElement m : matches) {
                    m.getAsJsonObject().add("Matchtype", m.getAsJsonObject().get("MatchType"));
                }
                return list("AllMatch", matches);
            case "upcomingMatches":
                return list("AllMatch", all.get("upcoming"));
            case "GetAllPlayers":
                return list("Playerslist", match == null ? null : match.get("Playerslist"));
            case "MatchOdds":
                return list("Matchst", match == null ? null : match.get("odds"));
            case "MatchStats":
                return list("Matchst", match == null ? null : match.get("stats"));
            default:
                return null;
        }
    }

    /**
     * The list under its key with success true, or success false where there is none.
     */
    private static JsonObject list(String key, JsonElement items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", items != null);
        if (items != null) {
            answer.add(key, items);
        }
        return answer;
    }
}
