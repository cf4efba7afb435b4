// Server replacement (stand-in for the app's real back end): the balance records written for each
// movement of a user's balance (withdrawals, transfers, top-ups), read by BalanceRecordList.Req and
// QueryBalanceRecord.Req, and the card-to-card transfers (BankTransfer.Req), read by
// TransferRecordList.Req. Fetched with state.part(BalanceState.class); other handlers that
// move a balance add their record through add(...).
package gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BalanceState {

    /** Record status: done (the app's "03"). */
    public static final String DONE = "03";
    public static final String FAILED = "04";

    /** Record types (transType) that take money out of the balance; the others put money in. */
    public static final String TRANSFER_OUT = "05";
    public static final String WITHDRAW = "06";
    public static final String PAY = "07";

    public final Map<String, Record> records = new LinkedHashMap<String, Record>();
    private int next = 1;

    /** The bank transfers and repayments done, oldest first; they move no balance. */
    public final List<Transfer> transfers = new ArrayList<Transfer>();

    public synchronized void addTransfer(Transfer t) {
        transfers.add(t);
    }

    /** The user's bank transfers of this transType ("10" transfer, "20" repayment), newest first. */
    public synchronized List<Transfer> transfersOf(String userId, String transType) {
        List<Transfer> list = new ArrayList<Transfer>();
        for (Transfer t : transfers) {
            if (t.userId.equals(userId) && t.transType.equals(transType)) {
                list.add(0, t);
            }
        }
        return list;
    }

    /** Writes a done record of this type for the user: amount and fee in cents. */
    public synchronized Record add(String userId, String type, long amount, long fee, String account, String desc) {
        Record r = new Record();
        r.id = String.format("B%s%04d", GatewayState.now().replaceAll("\\D", ""), next++);
        r.userId = userId;
        r.type = type;
        r.status = DONE;
        r.amount = amount;
        r.fee = fee;
        r.account = account == null ? "" : account;
        r.desc = desc == null ? "" : desc;
        r.time = GatewayState.now();
        records.put(r.id, r);
        return r;
    }

    /** The user's records, newest first; direction "01" only money in, "02" only money out, else all. */
    public synchronized List<Record> of(String userId, String direction) {
        List<Record> list = new ArrayList<Record>();
        for (Record r : records.values()) {
            if (!r.userId.equals(userId)) {
                continue;
            }
            if ("01".equals(direction) && r.isDebit() || "02".equals(direction) && !r.isDebit()) {
                continue;
            }
            list.add(0, r);
        }
        return list;
    }

    public static class Record {
        public String id;
        public String userId;
        public String type;
        public String status;
        /** cents */
        public long amount;
        public long fee;
        /** the other side: card number or mobile */
        public String account;
        public String desc;
        public String failReason = "";
        public String time;

        public boolean isDebit() {
            return TRANSFER_OUT.equals(type) || WITHDRAW.equals(type) || PAY.equals(type);
        }
    }

    /** One bank transfer as the BankTransfer reply gave it: amount and fee in cents. */
    public static class Transfer {
        public String id;
        public String userId;
        public String transType;
        public String inCardNo, inName, inBankName, inBankType, inCardType;
        public String outCardNo, outName, outBankName, outBankType, outCardType;
        public long amount;
        public long fee;
        public String feeType;
        /** "1" success, "2" failure, "3" processing (as the app reads transStatus) */
        public String status;
        public String desc;
        public String time;
    }
}
