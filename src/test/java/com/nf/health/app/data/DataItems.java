package com.nf.health.app.data;

import static org.junit.Assert.fail;

import com.nf.health.app.AppTest;
import com.nf.health.app.models.DeviceData;

import java.util.List;

/** What the data tab shows: the stand-in's getDeviceData answer, through HealthApi as MainDataFragment asks it. */
final class DataItems {
	/** One device item of the data tab. */
	static final class Item {
		final String name;
		/** Today's latest values ("" before the first measurement of the day). */
		final String today;
		/** The judgement and time of the latest measurement. */
		final String result;

		Item(DeviceData d) {
			name = d.getDeviceName();
			today = d.getDeviceData().getDataItem();
			result = d.getDeviceData().getResult();
		}
	}

	private DataItems() {
	}

	@SuppressWarnings("unchecked")
	static Item of(String type) {
		AppTest.Recorder r = new AppTest.Recorder();
		AppTest.api(r).getDeviceData("refreshData");
		for (DeviceData d : (List<DeviceData>) r.await("refreshData")) {
			if (type.equals(d.getDeviceType())) {
				return new Item(d);
			}
		}
		fail("no data item of type " + type);
		return null;
	}
}
