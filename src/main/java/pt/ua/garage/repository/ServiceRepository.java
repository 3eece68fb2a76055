/*
 * Provides CRUD access to Service entities, plus one custom query.
 */
package pt.ua.garage.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

import pt.ua.garage.model.Service;

public interface ServiceRepository extends JpaRepository<Service, Integer> {

    /**
     * Lists the invoice id of each service of the given vehicle that has an invoice; with no
     * DISTINCT, an invoice shared by several services repeats.
     */
    @Query("SELECT invoice.id FROM Service WHERE vehicle_id = :vehicleId AND invoice.id IS NOT NULL")
    List<Integer> getAllInvoicesByVehicle(@Param("vehicleId") Integer vehicleId);

}
