/*
 * Serves REST endpoints under /vehicle that read, create, replace and delete Vehicle rows through
 * VehicleRepository, and link or unlink a vehicle's client, using ClientRepository to find the
 * client. Create and update check the request body first and answer 400 on the first check that
 * fails, then persist with save and return the vehicle id. A request body never supplies the
 * client link: only the client sub-resource endpoints set it, and update carries the stored link
 * over. Lookups that find nothing become a 404 through ResponseStatusException.
 */
package pt.ua.garage.controller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import pt.ua.garage.model.Client;
import pt.ua.garage.model.Vehicle;
import pt.ua.garage.repository.ClientRepository;
import pt.ua.garage.repository.VehicleRepository;
import pt.ua.garage.validator.PlateValidator;

@RestController
public class VehicleController {

    /**
     * Both repositories come in through the constructor and are never reassigned; clientRepository
     * is used only to fetch the client in addVehicleToClient.
     */
    private final VehicleRepository vehicleRepository;
    private final ClientRepository clientRepository;

    public VehicleController(VehicleRepository vehicleRepository, ClientRepository clientRepository) {
        this.vehicleRepository = vehicleRepository;
        this.clientRepository = clientRepository;
    }

    /**
     * Returns every stored vehicle, with no paging or filtering; an empty table gives an empty
     * JSON array.
     */
    @GetMapping("/vehicle")
    @Operation(summary = "Get vehicles", description = "Get all vehicles", tags = "vehicle")
    public List<Vehicle> getVehicles() {
        return vehicleRepository.findAll();
    }

    @GetMapping("/vehicle/{id}")
    @Operation(summary = "Get vehicle by Id", description = "Get a specific vehicle", tags = "vehicle")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "successful operation",
        content = {
            @Content(schema = @Schema(implementation = Vehicle.class))}),
        @ApiResponse(responseCode = "404", description = "Not found", content = @Content(schema = @Schema(hidden = true))) })
    public Vehicle getVehicleById(@PathVariable Integer id) {
        // findById gives an empty Optional for an unknown id, and orElseThrow turns that into a
        // 404 rather than a null body.
        return vehicleRepository
            .findById(id)
            .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "Vehicle not found"));
    }

    @PostMapping("/vehicle")
    @Operation(summary = "Create vehicle", description = "Create a new vehicle", tags = "vehicle")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "201", description = "successful operation",
        content = {
            @Content(schema = @Schema(implementation = Integer.class))}),
        @ApiResponse(responseCode = "400", description = "Bad Request", content = @Content(schema = @Schema(hidden = true))) })
    @ResponseStatus(HttpStatus.CREATED)
    public Integer createVehicle(@RequestBody Vehicle vehicle) {
        // Checks run in this order, and the first failure decides the 400 message. A non-null id
        // is refused so that save inserts a new row with a generated id rather than merging into
        // an existing one.
        if (vehicle.getId() != null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Id should be null on creation");
        // The client link is set only through the client endpoints, so a body that carries one is
        // refused.
        if (vehicle.getClient() != null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Client should not be part of the RequestBody");
        // The plate rule lives in PlateValidator; any plate it rejects ends the request here.
        if (!PlateValidator.isValidPlate(vehicle.getPlate()))
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid Plate");
        // A body that omits active arrives with null here and is rejected rather than stored.
        if (vehicle.getActive() == null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid Active status");
        return vehicleRepository.save(vehicle).getId();
    }

    @PutMapping("/vehicle/{id}")
    @Operation(summary = "Update vehicle", description = "Edit specific vehicle", tags = "vehicle")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "successful operation",
        content = {
            @Content(schema = @Schema(implementation = Integer.class))}),
        @ApiResponse(responseCode = "400", description = "Bad Request", content = @Content(schema = @Schema(hidden = true))), 
        @ApiResponse(responseCode = "404", description = "Not found", content = @Content(schema = @Schema(hidden = true))) })
    public Integer updateVehicle(@PathVariable Integer id, @RequestBody Vehicle vehicle) {
        // These are the same body checks as in createVehicle, and they run before the lookup, so
        // an invalid body for an unknown id answers 400, not 404.
        if (vehicle.getId() != null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Id on body should be null on Update");
        if (vehicle.getClient() != null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Client should not be part of the RequestBody");
        if (!PlateValidator.isValidPlate(vehicle.getPlate()))
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid Plate");
        if (vehicle.getActive() == null)
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Invalid Active status");

        // The body replaces the stored vehicle as a whole; only the id and the client are taken
        // from the path and the stored row.
        Optional<Vehicle> savedVehicle = vehicleRepository.findById(id);
        if (savedVehicle.isPresent()) {
            // Setting the path id makes save merge into the existing row. The body cannot carry a
            // client, so copying the stored one keeps the link instead of clearing it. Example:
            // PUT /vehicle/7 with a valid plate and active true saves over vehicle 7 with its old
            // client and returns 7.
            vehicle.setId(id);
            vehicle.setClient(savedVehicle.get().getClient());
            return vehicleRepository.save(vehicle).getId();
        }
        throw new ResponseStatusException(HttpStatus.NOT_FOUND, "Vehicle not found");
    }

    @PutMapping("/vehicle/{vehicleId}/client/{clientId}")
    @Operation(summary = "Add vehicle to client", description = "Add vehicle to client", tags = "vehicle")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "204", description = "successful operation", content = @Content(schema = @Schema(hidden = true))),  
        @ApiResponse(responseCode = "404", description = "Not found", content = @Content(schema = @Schema(hidden = true))) })
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void addVehicleToClient(@PathVariable Integer vehicleId, @PathVariable Integer clientId) {
        // Both lookups always run; a missing vehicle or a missing client gives the same 404, which
        // does not say which one was absent. Any earlier link to another client is overwritten.
        Optional<Vehicle> vehicle = vehicleRepository.findById(vehicleId);
        Optional<Client> client = clientRepository.findById(clientId);
        if (vehicle.isPresent() && client.isPresent()) {
            Vehicle updatedVehicle = vehicle.get();
            updatedVehicle.setClient(client.get());
            vehicleRepository.save(updatedVehicle);
        } else {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, "Not found");
        }
    }

    @DeleteMapping("/vehicle/{vehicleId}/client/")
    @Operation(summary = "Remove service from vehicle", description = "Remove vehicle from client", tags = "vehicle")
    @ApiResponses(value = {
        @ApiResponse(responseCode = "204", description = "successful operation", content = @Content(schema = @Schema(hidden = true))),
        @ApiResponse(responseCode = "404", description = "Not found", content = @Content(schema = @Schema(hidden = true))) })
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void removeVehicleFromClient(@PathVariable Integer vehicleId) {
        // Clears the link on the vehicle only, and the client row stays. A vehicle with no client
        // is still saved and answers 204.
        Optional<Vehicle> vehicle = vehicleRepository.findById(vehicleId);
        if (vehicle.isPresent()) {
            Vehicle updatedVehicle = vehicle.get();
            updatedVehicle.setClient(null);
            vehicleRepository.save(updatedVehicle);
        } else {
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, "Not found");
        }
    }

    @DeleteMapping("/vehicle/{id}")
    @Operation(summary = "Delete vehicle", description = "Delete a specific vehicle", tags = "vehicle")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "204", description = "successful operation", content = @Content(schema = @Schema(hidden = true))),
        @ApiResponse(responseCode = "404", description = "Client not found", content = @Content(schema = @Schema(hidden = true))) })
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void removeVehicle(@PathVariable Integer id) {
        // Deletes by id without a prior lookup, so an unknown id is handled only by deleteById
        // itself.
        vehicleRepository.deleteById(id);
    }
}
