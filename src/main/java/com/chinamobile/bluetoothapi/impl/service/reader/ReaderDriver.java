// Stand-in for the China Mobile SIM smartcard service's Bluetooth reader driver (a device). It
// stands here, not in stubs/, because it implements the project's CardReader2. No SIM reader is
// paired with this host: the reader reports no card, and opening a channel or sending an APDU
// fails with a SmartcardException, which SmartcardService reports through its SmartcardError.
package com.chinamobile.bluetoothapi.impl.service.reader;

import android.content.Context;

import com.chinamobile.bluetoothapi.impl.service.CardChannel;
import com.chinamobile.bluetoothapi.impl.service.CardReader2;
import com.chinamobile.bluetoothapi.impl.service.SmartcardException;

public class ReaderDriver implements CardReader2 {

	public static final String NAME = "SIM - Bluetooth";

	private final Context context;
	private byte[] defaultApdu;

	public ReaderDriver(Context context) {
		this.context = context;
	}

	@Override
	public byte[] getCardProfile() {
		return null;
	}

	@Override
	public byte[] getAtr() {
		return null;
	}

	@Override
	public boolean isCardPresent() {
		return false;
	}

	@Override
	public CardChannel getChannel(long handle) {
		return null;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public long openDefaultChannel() throws SmartcardException {
		throw new SmartcardException("no card in reader " + NAME);
	}

	@Override
	public long openChannel() throws SmartcardException {
		throw new SmartcardException("no card in reader " + NAME);
	}

	@Override
	public boolean hasCard() {
		return false;
	}

	@Override
	public void powerOff() {
	}

	@Override
	public void close() {
	}

	@Override
	public void setDefaultApdu(byte[] defaultCommand) {
		this.defaultApdu = defaultCommand;
	}

	@Override
	public long transmitApdu(byte[] command) throws SmartcardException {
		throw new SmartcardException("no card in reader " + NAME);
	}

	@Override
	public long transmitSecureApdu(byte[] command) throws SmartcardException {
		throw new SmartcardException("no card in reader " + NAME);
	}
}
