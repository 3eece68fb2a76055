/*
 * Exercises the /vehicle REST endpoints end to end through MockMvc against the full application
 * context and its database. Each test seeds rows directly with JdbcTemplate, using RETURNING id to
 * learn the generated keys, then calls the HTTP API and reads the outcome back through GET. The
 * class-level @Transactional makes Spring roll back each test's inserts and changes afterwards, so
 * tests share the database without seeing one another's rows. Id -1 serves as an id expected to
 * match no row, to provoke 404 responses.
 */
package pt.ua.garage.controller;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class VehicleControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private Integer client() {
        // Inserts a client with every column at its default and returns the generated key; the
        // database must accept RETURNING.
        return jdbc.queryForObject("INSERT INTO client DEFAULT VALUES RETURNING id", Integer.class);
    }

    private Integer vehicle(Integer clientId) {
        // Every seeded vehicle gets plate AA-00-00 and active true; a null clientId leaves it
        // without a client.
        return jdbc.queryForObject("INSERT INTO vehicle (plate, active, client_id) VALUES ('AA-00-00', true, ?) RETURNING id",
            Integer.class, clientId);
    }

    private ResultActions send(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void listsVehiclesWithTheirClient() throws Exception {
        Integer clientId = client();
        Integer id = vehicle(clientId);
        // The JSONPath filter picks the seeded vehicle out of whatever other rows the table holds
        // and yields a list, hence hasItem for its nested client id.
        mvc.perform(get("/vehicle")).andExpect(status().isOk())
            .andExpect(jsonPath("$[?(@.id == " + id + ")].client.id", hasItem(clientId)));
    }

    @Test
    void getsAVehicleOr404() throws Exception {
        Integer id = vehicle(null);
        mvc.perform(get("/vehicle/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.plate").value("AA-00-00"));
        mvc.perform(get("/vehicle/-1")).andExpect(status().isNotFound());
    }

    @Test
    void createsAValidVehicleOnly() throws Exception {
        // The 201 response body is the new vehicle's id as plain text, reused directly in the next
        // URL.
        String id = send(post("/vehicle"), "{\"plate\":\"12-AB-34\",\"active\":true}")
            .andExpect(status().isCreated()).andReturn().getResponse().getContentAsString();
        mvc.perform(get("/vehicle/" + id)).andExpect(jsonPath("$.plate").value("12-AB-34"));
        // Each body must be refused: a client-supplied id, an embedded client, a plate in no
        // accepted format, a missing plate and a missing active flag.
        for (String body : new String[] { "{\"id\":1,\"plate\":\"12-AB-34\",\"active\":true}",
            "{\"plate\":\"12-AB-34\",\"active\":true,\"client\":{}}", "{\"plate\":\"A1-23-45\",\"active\":true}",
            "{\"active\":true}", "{\"plate\":\"12-AB-34\"}" })
            send(post("/vehicle"), body).andExpect(status().isBadRequest());
    }

    @Test
    void updatesAVehicleKeepingItsClient() throws Exception {
        Integer clientId = client();
        Integer id = vehicle(clientId);
        // The body carries no client field, yet the following GET expects the original client link
        // to survive the update.
        send(put("/vehicle/" + id), "{\"plate\":\"AB-12-CD\",\"active\":false}")
            .andExpect(status().isOk()).andExpect(content().string(id.toString()));
        mvc.perform(get("/vehicle/" + id)).andExpect(jsonPath("$.plate").value("AB-12-CD"))
            .andExpect(jsonPath("$.active").value(false)).andExpect(jsonPath("$.client.id").value(clientId));
        send(put("/vehicle/-1"), "{\"plate\":\"AB-12-CD\",\"active\":false}").andExpect(status().isNotFound());
    }

    @Test
    void givesAVehicleToAClient() throws Exception {
        Integer clientId = client();
        Integer id = vehicle(null);
        // Linking answers 204; an unknown client and an unknown vehicle each give 404.
        mvc.perform(put("/vehicle/" + id + "/client/" + clientId)).andExpect(status().isNoContent());
        mvc.perform(get("/vehicle/" + id)).andExpect(jsonPath("$.client.id").value(clientId));
        mvc.perform(put("/vehicle/" + id + "/client/-1")).andExpect(status().isNotFound());
        mvc.perform(put("/vehicle/-1/client/" + clientId)).andExpect(status().isNotFound());
    }

    @Test
    void takesAVehicleFromItsClient() throws Exception {
        Integer id = vehicle(client());
        // jsonPath isEmpty also accepts a null client, so either a null or an empty object passes.
        mvc.perform(delete("/vehicle/" + id + "/client/")).andExpect(status().isNoContent());
        mvc.perform(get("/vehicle/" + id)).andExpect(jsonPath("$.client").isEmpty());
        mvc.perform(delete("/vehicle/-1/client/")).andExpect(status().isNotFound());
    }

    @Test
    void deletesAVehicle() throws Exception {
        Integer id = vehicle(null);
        // After a 204 the row must be gone, so the same GET now gives 404.
        mvc.perform(delete("/vehicle/" + id)).andExpect(status().isNoContent());
        mvc.perform(get("/vehicle/" + id)).andExpect(status().isNotFound());
    }
}
