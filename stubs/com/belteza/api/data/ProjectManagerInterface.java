// Stand-in for the host program's ProjectManagerInterface: the project's data in order.
package com.belteza.api.data;

import java.util.List;

public interface ProjectManagerInterface {
	List<DataObject> getOrderedData();
}
