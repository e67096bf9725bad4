package com.tordalia.oxygen.xthird.wheelview;

public interface c {
	void a(WheelView wheel, int oldValue, int newValue);
}
