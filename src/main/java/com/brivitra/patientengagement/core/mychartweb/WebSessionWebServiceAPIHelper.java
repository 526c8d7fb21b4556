/*
 * Builds the parameters and routing values for two web-session requests, a login token and a URL,
 * and passes them to the API from GeneratedWebSessionWebServiceAPI.getApi(). Both paths add a
 * view-version entry and a language entry to the args' parameter list, return null when the user
 * context has no user, and call the patient-scoped method when args carry a patient context or the
 * user-scoped one otherwise. Only the login-token path picks an access type from two flags and
 * reads external status and organization ID from optional organization info.
 */
package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * WebSessionWebServiceAPIHelper
 *
 * Assists with organizing and creating inputs for requesting MyChart URLs and login tokens
 * from the GeneratedWebSessionWebServiceAPI.
 *
 */
public class WebSessionWebServiceAPIHelper
{
    private static final String LOGIN_TOKEN_ACCESS_TYPE_MOBILE = "2";
    private static final String LOGIN_TOKEN_ACCESS_TYPE_FULL_SITE = "4";
    private static final String LOGIN_TOKEN_ACCESS_TYPE_STANDARD = "7";
    private static final String GENERIC_MO_VIEW_VERSION = "GenericMOViewVersion";
    private static final String GEN_MO_VER = "9.5.5";
    private static final String LANG_KEY = "lang";
    private static final String MN_POSTFIX = "mn";
    private static final String MN_CULTURE_NAME = "zz-Epic";
    private static final String DEBUG_VERSION = "1";

    /**
     * Uses the mobile access type with no organization info, so the request goes out as internal
     * with an empty organization ID.
     */
    static IWebService<GetLoginTokenResponse> getLoginToken(MyChartWebArgs args){

        return getLoginToken(args,null,false,false);
    }

    /*package*/ static IWebService<GetLoginTokenResponse> getLoginToken(MyChartWebArgs args, PEOrganizationInfo pePepsOrganizationInfo, boolean isFullSite, boolean isStandard)
    {
        IWebSessionWebServiceAPI webServiceAPI = GeneratedWebSessionWebServiceAPI.getApi();
        // When args already hold a list, the entries below are added to the list getParameters
        // returns rather than to a new one.
        List<Parameter> params = args.getParameters() == null ? new ArrayList<Parameter>() : args.getParameters();

        // GEN_MO_VER is a non-blank constant, so this picks it; DEBUG_VERSION would apply only if
        // that constant were blank.
        String genericMOViewVersion = (StringUtils.isNullOrWhiteSpace(GEN_MO_VER)) ? DEBUG_VERSION : GEN_MO_VER;
        params.add(new Parameter(GENERIC_MO_VIEW_VERSION, genericMOViewVersion));

        IPEUser user = args.getUserContext().getUser();
        // A null return means no request object is made, so callers must handle null.
        if(user == null){
            return null;
        }
        String locale = user.getLocaleString();

        // getLocaleString is expected to be non-null here. Any locale whose lowercased text
        // contains "mn" is replaced as a whole by MN_CULTURE_NAME; for example, "mn-MN" becomes
        // that fixed name.
        if (locale.toLowerCase().contains(MN_POSTFIX)) {
            locale = MN_CULTURE_NAME;
        }

        params.add(new Parameter(LANG_KEY, locale));
        String linkedMode;
        // isFullSite takes precedence when both flags are true; with neither set, the mobile type
        // is used.
        if (isFullSite) {
            linkedMode = LOGIN_TOKEN_ACCESS_TYPE_FULL_SITE;
        } else if (isStandard) {
            linkedMode = LOGIN_TOKEN_ACCESS_TYPE_STANDARD;
        } else {
            linkedMode = LOGIN_TOKEN_ACCESS_TYPE_MOBILE;
        }

        String hostName;
        boolean isExternal;
        String organizationId;
        IPEOrganization organization = args.getUserContext().getOrganization();
        // With no organization, an empty host name is sent.
        hostName = (organization != null) ? organization.getWebsiteName() : "";

        if (pePepsOrganizationInfo == null)
        {
            isExternal = false;
            organizationId = "";
        }
        else
        {
            isExternal = pePepsOrganizationInfo.isExternal();
            organizationId = pePepsOrganizationInfo.getOrganizationID();
        }

       // No patient context means the token is requested for the user alone through the NPP
       // method.
       if(args.getPatientContext()==null){
           return webServiceAPI.getLoginTokenForNPP(args.getUserContext(), args.getMode(), params, linkedMode, hostName, isExternal, organizationId);
       }
        return webServiceAPI.getLoginTokenForPatient(args.getPatientContext(), args.getMode(), params, linkedMode, hostName, isExternal, organizationId);
    }

    /**
     * Builds the parameter list the same way as getLoginToken but always sends the mobile access
     * type and takes no organization info.
     */
    public static IWebService<GetMyChartUrlResponse> requestMyChartUrl(MyChartWebArgs args){
        IWebSessionWebServiceAPI webServiceAPI = GeneratedWebSessionWebServiceAPI.getApi();
        String hostName;
        IPEOrganization organization = args.getUserContext().getOrganization();
        hostName = (organization != null) ? organization.getWebsiteName() : "";


        List<Parameter> urlParams = args.getParameters() == null ? new ArrayList<Parameter>() : args.getParameters();

        String genericMOViewVersion = (StringUtils.isNullOrWhiteSpace(GEN_MO_VER)) ? DEBUG_VERSION : GEN_MO_VER;
        urlParams.add(new Parameter(GENERIC_MO_VIEW_VERSION, genericMOViewVersion));

        IPEUser user = args.getUserContext().getUser();
        if(user == null){
            return null;
        }

        String locale = user.getLocaleString();
        if (locale.toLowerCase().contains(MN_POSTFIX)) {
            locale = MN_CULTURE_NAME;
        }
        urlParams.add(new Parameter(LANG_KEY, locale));

        return  (args.getPatientContext()==null) ? webServiceAPI.requestMyChartUrlForUser(args.getUserContext(), args.getMode(), hostName,  LOGIN_TOKEN_ACCESS_TYPE_MOBILE, urlParams) :
                webServiceAPI.requestMyChartUrlForPatient(args.getPatientContext(), args.getMode(), hostName, LOGIN_TOKEN_ACCESS_TYPE_MOBILE, urlParams);
    }
}
