/*
 * Holds one event as a plain bean: apart from the int id, every value, coordinates and contact
 * details included, is stored as text exactly as set, so parsing and checks fall to whoever reads
 * it.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One event of the events list, as EventsHelper reads it. Dates and times stay the server's text.
 */
public class EventsDTO {
    /**
     * The only numeric field; it stays 0 until setEventsId is called.
     */
    private int eventsId;
    private String eventTittle;
    private String eventsShortDescription;
    private String eventsFullDescription;
    private String eventImage;
    private String eventOrganizer;
    /**
     * Dates are kept apart from times, so a full start moment needs both getEventsStartDate and
     * getEventsStartTime; none of the four is parsed or checked against the others here, so an end
     * before a start is stored as given.
     */
    private String eventsStartDate;
    private String eventsEndDate;
    /**
     * Coordinates are text, not doubles; a reader that needs a map position must parse them, and
     * gets null when the setters were never called.
     */
    private String latitude;
    private String longitude;
    private String eventsStartTime;
    private String eventsEndTime;
    private String eventsLocation;
    /**
     * The three contact values are stored independently, so any of them may be set while the
     * others stay null.
     */
    private String contactPerson;
    private String contactNumber;
    private String contactEmail;

    public void setEventsId(int eventsId) {
        this.eventsId = eventsId;
    }

    public String getEventTittle() {
        return eventTittle;
    }

    public void setEventTittle(String eventTittle) {
        this.eventTittle = eventTittle;
    }

    public void setEventsShortDescription(String eventsShortDescription) {
        this.eventsShortDescription = eventsShortDescription;
    }

    public String getEventsFullDescription() {
        return eventsFullDescription;
    }

    public void setEventsFullDescription(String eventsFullDescription) {
        this.eventsFullDescription = eventsFullDescription;
    }

    public String getEventImage() {
        return eventImage;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventOrganizer(String eventOrganizer) {
        this.eventOrganizer = eventOrganizer;
    }

    public String getEventsStartDate() {
        return eventsStartDate;
    }

    public void setEventsStartDate(String eventsStartDate) {
        this.eventsStartDate = eventsStartDate;
    }

    public String getEventsEndDate() {
        return eventsEndDate;
    }

    public void setEventsEndDate(String eventsEndDate) {
        this.eventsEndDate = eventsEndDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEventsStartTime() {
        return eventsStartTime;
    }

    public void setEventsStartTime(String eventsStartTime) {
        this.eventsStartTime = eventsStartTime;
    }

    public String getEventsEndTime() {
        return eventsEndTime;
    }

    public void setEventsEndTime(String eventsEndTime) {
        this.eventsEndTime = eventsEndTime;
    }

    public String getEventsLocation() {
        return eventsLocation;
    }

    public void setEventsLocation(String eventsLocation) {
        this.eventsLocation = eventsLocation;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
