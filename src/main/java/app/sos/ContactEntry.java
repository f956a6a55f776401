/*
 * Holds one contact's name and number, which SosController.parseReadResponse fills in.
 */
package app.sos;

public class ContactEntry {
    public String name;
    public String number;
}
