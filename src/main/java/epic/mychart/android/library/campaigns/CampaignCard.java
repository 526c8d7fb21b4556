package epic.mychart.android.library.campaigns;

import androidx.annotation.Nullable;

/**
 * A campaign offered to the patient (such as a seasonal vaccination), with how to schedule for
 * it. Only what web scheduling reads is here.
 */
public class CampaignCard {
    private final String campaignId;
    private final SchedulingInfo schedulingInfo;

    /**
     * The campaign and its scheduling info do not change after construction.
     */
    public CampaignCard(String campaignId, SchedulingInfo schedulingInfo) {
        this.campaignId = campaignId;
        this.schedulingInfo = schedulingInfo;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public SchedulingInfo getSchedulingInfo() {
        return schedulingInfo;
    }

    /**
     * The scheduling workflow of a campaign and its preselected reason for visit.
     */
    public static class SchedulingInfo {
        private final String workflow;
        private final String reasonForVisitId;

        /**
         * Either value may be null. The getters hand back null as it is.
         */
        public SchedulingInfo(@Nullable String workflow, @Nullable String reasonForVisitId) {
            this.workflow = workflow;
            this.reasonForVisitId = reasonForVisitId;
        }

        @Nullable
        public String getWorkflow() {
            return workflow;
        }

        @Nullable
        public String getReasonForVisitId() {
            return reasonForVisitId;
        }
    }
}
