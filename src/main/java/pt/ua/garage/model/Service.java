/*
 * Maps a service row with a generated id and many-to-one links to one vehicle and one invoice.
 */
package pt.ua.garage.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Service {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @ManyToOne
    private Vehicle vehicle;

    /**
     * The repository test inserts services with no invoice_id, so this link can be null.
     */
    @ManyToOne
    private Invoice invoice;
}
