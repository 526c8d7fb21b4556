/*
 * Parses one account's details from the server's XML into two amounts, two flags and two lists,
 * then exposes them read-only through getters. Any element missing from the XML leaves its field
 * at the default: zero amounts, false flags and empty lists.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.customobjects.ItemList;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * The details of a billing account: the amount to pay now, the outstanding balance, its
 * statements (newest first) and its recent payments (newest first).
 */
public class BillDetail implements XmlParserUtil.XmlReadable {
    /**
     * Zero rather than null, so callers can compare the amount without a null check when PayAmount
     * is absent.
     */
    private BigDecimal payAmount = BigDecimal.ZERO;
    private BigDecimal outstandingAmount = BigDecimal.ZERO;
    private boolean statementsEnabled;
    private boolean webStatements;
    private ItemList<Statement> statements = new ItemList<>();
    private ItemList<RecentPayment> recentPayments = new ItemList<>();

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Starts on the event after the opening tag of tagName and keeps reading while
        // XmlParserUtil.isInsideTag reports the parser still within that tag.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "PayAmount":
                        // nextText leaves the parser on this element's end tag, and the next() at
                        // the bottom of the loop moves past it. Blank or non-numeric text makes
                        // new BigDecimal throw NumberFormatException, which this method does not
                        // catch.
                        payAmount = new BigDecimal(parser.nextText().trim());
                        break;
                    case "OutstandingAmount":
                        outstandingAmount = new BigDecimal(parser.nextText().trim());
                        break;
                    case "StatementsEnabled":
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text, such as "1", gives false.
                        statementsEnabled = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    case "HasWebStatements":
                        webStatements = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    case "Statements":
                        // The list is replaced, not appended to, so a second Statements element
                        // overwrites the first.
                        statements = XmlParserUtil.parseList(parser, "Statement", "Statements", Statement.class);
                        break;
                    case "RecentPayments":
                        recentPayments = XmlParserUtil.parseList(parser, "RecentPayment", "RecentPayments", RecentPayment.class);
                        break;
                    // Unknown elements are skipped, but the loop still visits their children, so a
                    // nested child with one of the names above would be parsed.
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getOutstandingAmount() {
        return outstandingAmount;
    }

    public boolean isStatementsEnabled() {
        return statementsEnabled;
    }

    /**
     * @return whether older statements can be seen on the organization's website
     */
    public boolean hasWebStatements() {
        return webStatements;
    }

    public ItemList<Statement> getStatements() {
        return statements;
    }

    public ItemList<RecentPayment> getRecentPayments() {
        return recentPayments;
    }
}
