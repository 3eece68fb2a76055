/*
 * Spring Data supplies CRUD queries for Vehicle entities with Integer ids.
 */
package pt.ua.garage.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import pt.ua.garage.model.Vehicle;

public interface VehicleRepository extends JpaRepository<Vehicle, Integer> {
}
