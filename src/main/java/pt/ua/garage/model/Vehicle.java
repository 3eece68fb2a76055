/*
 * Maps a vehicle row with a database-generated id, a plate, an active flag and a many-to-one link
 * to its client, all read and written through plain accessors.
 */
package pt.ua.garage.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Vehicle {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Nothing here checks the format; PlateValidator holds the accepted patterns.
     */
    private String plate;

    private Boolean active;

    /**
     * Can be null; the controller tests create vehicles without a client and detach one through
     * DELETE.
     */
    @ManyToOne
    private Client client;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
