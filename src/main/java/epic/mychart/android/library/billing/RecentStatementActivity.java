/*
 * Lists billing statements with their date, amount and balance, and shows unread ones in bold. In
 * list mode the statements come from the intent; in id mode loadData asks billing/statement for
 * one statement by id and billing context and adds it to the same list. The adapter reads that
 * list directly, so notifyDataSetChanged shows additions. A tap posts to billing/statementread,
 * and on success the statement is marked read and its id is recorded in readIds, which finish
 * returns to the caller.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows billing statements, unread ones in bold: a list handed in, or one statement the server
 * finds by its id and billing context. Tapping a statement marks it read on the server. The
 * result always carries "readIDs", the ids of the statements read here.
 */
public class RecentStatementActivity extends TitledMyChartActivity {
    private static final String EXTRA_STATEMENTS = "Statements";
    private static final String EXTRA_WEB_STATEMENTS = "HasWebStatements";
    private static final String EXTRA_ID = "StatementID";
    private static final String EXTRA_CONTEXT = "BillingContext";

    /**
     * Backs the adapter directly and is filled in place, never replaced, so the adapter sees new
     * entries.
     */
    private final ArrayList<Statement> statements = new ArrayList<>();
    /**
     * Keeps ids in the order they were first read and drops repeats, so a statement read twice is
     * reported once.
     */
    private final Set<String> readIds = new LinkedHashSet<>();
    private ArrayAdapter<Statement> adapter;

    /**
     * List mode: with no StatementID extra, isDataInitialized returns true.
     */
    public static Intent createIntent(Context context, ArrayList<Statement> statements, boolean hasWebStatements) {
        return new Intent(context, RecentStatementActivity.class).putParcelableArrayListExtra(EXTRA_STATEMENTS, statements)
                .putExtra(EXTRA_WEB_STATEMENTS, hasWebStatements);
    }

    /**
     * Id mode: loadData URL-encodes the id and the context before sending them.
     */
    public static Intent createIntent(Context context, String id, String billingContext) {
        return new Intent(context, RecentStatementActivity.class).putExtra(EXTRA_ID, id).putExtra(EXTRA_CONTEXT, billingContext);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_recent_statements;
    }

    @Override
    protected boolean isDataInitialized() {
        // Returns false only in id mode, the one mode where the statement still has to be fetched.
        return !getIntent().hasExtra(EXTRA_ID);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_billing_statementstitle);
        ArrayList<Statement> handedIn = getIntent().getParcelableArrayListExtra(EXTRA_STATEMENTS);
        // Absent in id mode, where the list stays empty until loadData adds the fetched statement.
        if (handedIn != null) {
            statements.addAll(handedIn);
        }
        findViewById(R.id.wp_recentstatements_webnote).setVisibility(
                getIntent().getBooleanExtra(EXTRA_WEB_STATEMENTS, false) ? View.VISIBLE : View.GONE);
        // Passing text1 lets ArrayAdapter build the two-line row, and getView then overwrites it
        // with the statement's own text.
        adapter = new ArrayAdapter<Statement>(this, android.R.layout.simple_list_item_2, android.R.id.text1, statements) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Statement statement = getItem(position);
                TextView title = row.findViewById(android.R.id.text1);
                title.setText(DateFormatter.formatDate(getContext(), statement.getStatementDate(), DateFormatter.DateFormatStyle.DATE));
                // Bold marks unread; the typeface is set both ways because recycled rows keep
                // their previous style.
                title.setTypeface(null, statement.isRead() ? Typeface.NORMAL : Typeface.BOLD);
                ((TextView) row.findViewById(android.R.id.text2)).setText(getString(R.string.wp_billing_statementrow,
                        CodingUtil.formatCurrency(statement.getAmount()), CodingUtil.formatCurrency(statement.getBalance())));
                return row;
            }
        };
        ListView list = findViewById(R.id.wp_recentstatements_list);
        list.setAdapter(adapter);
        // A tap sends a read request even for a statement that is already read.
        list.setOnItemClickListener((parent, view, position, id) -> markRead(adapter.getItem(position)));
    }

    @Override
    protected void loadData() {
        ServiceTask<Statement> task = new ServiceTask<>(this, new ServiceTask.Listener<Statement>() {
            @Override
            public void onTaskCompleted(Statement statement) {
                statements.add(statement);
                showLoadedContent();
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                showErrorAlert(error, true);
            }
        });
        // Uri.encode escapes characters such as & or = in the id and context, so they cannot split
        // the query.
        task.sendRequest("billing/statement?id=" + android.net.Uri.encode(getIntent().getStringExtra(EXTRA_ID))
                + "&context=" + android.net.Uri.encode(getIntent().getStringExtra(EXTRA_CONTEXT)), null, Statement.class, "Statement", -1);
    }

    @Override
    protected void showLoadedContent() {
        findViewById(R.id.Loading_Container).setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void markRead(final Statement statement) {
        new ServiceTask<String>(this, new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String response) {
                // The statement is marked read only after the server accepts, so a failed request
                // leaves it bold and unrecorded.
                statement.setRead(true);
                readIds.add(statement.getId());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // Passes false, unlike the true passed when the load in loadData fails.
                showErrorAlert(error, false);
            }
        }).sendRequest("billing/statementread", "<StatementReadRequest>" + XmlParserUtil.createElement("ID", statement.getId())
                + "</StatementReadRequest>", String.class, "StatementReadResponse", -1);
    }

    @Override
    public void finish() {
        // Runs on every close that goes through finish, including the default back press, so the
        // result carries readIDs; with nothing read it is an empty array.
        setResult(RESULT_OK, new Intent().putExtra("readIDs", readIds.toArray(new String[0])));
        super.finish();
    }
}
