/*
 * Declares an empty abstract base type that adds no state or behaviour.
 */
package nz.co.torlalio.schedule.model;

public abstract class AbstractScheduleModel {
}
