/*
 * Spring Data supplies CRUD queries for Client entities with Integer ids.
 */
package pt.ua.garage.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import pt.ua.garage.model.Client;

public interface ClientRepository extends JpaRepository<Client, Integer>{
    
    
}
