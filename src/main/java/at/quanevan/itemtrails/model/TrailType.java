/*
 * The three kinds a trail can be, as stored in Trail.type.
 */
package at.quanevan.itemtrails.model;

public enum TrailType {
	Item,
	Hand,
	Floor
}
