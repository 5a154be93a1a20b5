package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {
    private static final HttpClient client = HttpClient.newHttpClient();

    @BeforeClass public static void startServer() { StubServer.start(); StubServer.reset(); }
    @AfterClass public static void stopServer() { StubServer.stop(); }

    private static HttpResponse<String> send(String method, String path, String body, String token) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(StubServer.BASE_URL + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) request.header("Authorization", token);
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test public void loginChecksThePasswordAndIssuesATokenTheOtherCallsCheck() throws Exception {
        String identity = "{\"organisationId\":7,\"emailAddress\":\"solo@example.org\",\"password\":\"%s\"}";
        HttpResponse<String> wrong = send("POST", "V4.2/AuthenticateEmailAndPassword", String.format(identity, "wrong1"), null);
        assertEquals(401, wrong.statusCode());
        assertEquals(20, JsonParser.parseString(wrong.body()).getAsJsonObject().get("code").getAsInt());

        HttpResponse<String> right = send("POST", "V4.2/AuthenticateEmailAndPassword", String.format(identity, "secret1"), null);
        assertEquals(200, right.statusCode());
        String token = right.headers().firstValue("Authorization").orElse(null);
        assertNotNull(token);
        JsonArray members = JsonParser.parseString(right.body()).getAsJsonArray();
        assertEquals(1001, members.get(0).getAsJsonObject().get("memberId").getAsInt());

        HttpResponse<String> branches = send("GET", "V3/Branches/1001", null, token);
        assertEquals(200, branches.statusCode());
        assertTrue(JsonParser.parseString(branches.body()).getAsJsonArray().size() >= 26);
        assertEquals(401, send("GET", "V3/Branches/1001", null, "not-a-token").statusCode());
    }
}
