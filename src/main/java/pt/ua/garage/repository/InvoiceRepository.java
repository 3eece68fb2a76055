/*
 * Spring Data supplies CRUD queries for Invoice entities with Integer ids.
 */
package pt.ua.garage.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import pt.ua.garage.model.Invoice;

public interface InvoiceRepository extends JpaRepository<Invoice, Integer> {
    
    
}
