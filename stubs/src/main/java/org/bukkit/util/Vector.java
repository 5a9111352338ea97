// Stand-in for the Bukkit API (stubs/, not part of the plugin): a difference between two positions.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector subtract(Vector vector) {
		x -= vector.x;
		y -= vector.y;
		z -= vector.z;
		return this;
	}
}
