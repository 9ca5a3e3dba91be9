// Stand-in for the host program's DataObject: what a project holds.
package com.belteza.api.data;

public interface DataObject {
}
