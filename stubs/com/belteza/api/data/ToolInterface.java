// Stand-in for the host program's ToolInterface: a toolbar tool.
package com.belteza.api.data;

public interface ToolInterface {
	void setActive(boolean active);
}
