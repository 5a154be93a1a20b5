/*
 * Declares an empty abstract base type with no fields or methods.
 */
package nz.co.torlalio.schedule.model;

public abstract class AbstractScheduleItem
{
}
