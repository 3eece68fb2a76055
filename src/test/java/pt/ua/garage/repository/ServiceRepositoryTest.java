/*
 * Checks that ServiceRepository.getAllInvoicesByVehicle returns the invoice ids of the given
 * vehicle's services only. Rows are seeded with JdbcTemplate inside a transaction that Spring
 * rolls back after the test.
 */
package pt.ua.garage.repository;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class ServiceRepositoryTest {

    @Autowired
    private ServiceRepository serviceRepository;

    @Autowired
    private JdbcTemplate jdbc;

    private Integer insert(String sql, Object... args) {
        // Appends RETURNING id so each insert yields its generated key; args fill the ?
        // placeholders in order.
        return jdbc.queryForObject(sql + " RETURNING id", Integer.class, args);
    }

    @Test
    void returnsTheInvoiceIdsOfTheVehiclesOwnServices() {
        Integer vehicle = insert("INSERT INTO vehicle (plate, active) VALUES ('AA-00-00', true)");
        Integer other = insert("INSERT INTO vehicle (plate, active) VALUES ('00-00-AA', true)");
        Integer first = insert("INSERT INTO invoice DEFAULT VALUES");
        Integer second = insert("INSERT INTO invoice DEFAULT VALUES");
        Integer third = insert("INSERT INTO invoice DEFAULT VALUES");
        insert("INSERT INTO service (vehicle_id, invoice_id) VALUES (?, ?)", vehicle, first);
        insert("INSERT INTO service (vehicle_id, invoice_id) VALUES (?, ?)", vehicle, second);
        // This service has no invoice, so it must add no entry to the result, not even null.
        insert("INSERT INTO service (vehicle_id) VALUES (?)", vehicle);
        // The other vehicle's invoice must be left out.
        insert("INSERT INTO service (vehicle_id, invoice_id) VALUES (?, ?)", other, third);

        // containsExactlyInAnyOrder also fails on any extra or duplicated id.
        assertThat(serviceRepository.getAllInvoicesByVehicle(vehicle)).containsExactlyInAnyOrder(first, second);
    }
}
