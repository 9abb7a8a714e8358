/*
 * Empty events row type with no fields or methods.
 */
package it.consulting.far.infodent;

public class eventsRow {
}
