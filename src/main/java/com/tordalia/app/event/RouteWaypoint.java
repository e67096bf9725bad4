/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.tordalia.app.event;

public class RouteWaypoint
{
}
