/*
 * Holds one snapshot of UI state with only final fields: auth and busy flags, messages, loaded
 * projects, issues and reports, and selection. Callers derive a changed snapshot through the
 * static copy, where two int masks decide for each field whether the old value or the passed
 * argument is used. The two-argument constructor builds a starting snapshot with empty
 * collections, null details and false flags. equals, hashCode and toString each cover every field
 * in declaration order, so a new field must be added to all three, to both constructors and to
 * copy with its own mask bit.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/** Complete view state for the app UI. */
public final class UiState {
    /**
     * copy has no argument for this field: it keeps the old value only when mask bit 1 is set and
     * otherwise makes it false. The mask constructor sets it from its own bit 1.
     */
    public final boolean booting;
    /**
     * copy bit 2; the mask constructor always starts it false.
     */
    public final boolean authed;
    public final boolean busy;
    /**
     * Nullable and hashed as 0 when null. The mask constructor fills in a session-expired message
     * unless its bit 8 is set; copy uses bit 8.
     */
    public final String error;
    /**
     * Nullable, like user below; copy bits 16 and 32.
     */
    public final String notice;
    public final CurrentUser user;
    /**
     * The mask constructor starts this and cachedOrg as empty strings; copy bits 64 and 128.
     */
    public final String cachedName;
    public final String cachedOrg;
    /**
     * copy bit 256; the mask constructor replaces it with an empty string when its bit 256 is set.
     */
    public final String baseUrl;
    /**
     * Must be non-null, since hashCode dereferences it. equals compares it by reference. It starts
     * as AppTab.PROJECTS; copy bit 512.
     */
    public final AppTab tab;
    /**
     * Raw lists that the mask constructor starts as EmptyList; copy bit 1024 here and 2048 for
     * templates.
     */
    public final List projects;
    public final List templates;

    public final boolean creatingProject;
    public final boolean creatingIssue;
    /**
     * Nullable; copy bit 16384.
     */
    public final Project openProject;
    /**
     * Non-null like tab and also compared by reference; it starts as ProjectView.BOARD. copy bit
     * 32768.
     */
    public final ProjectView projectView;
    /**
     * Nullable; copy bit 65536, with boardLoading on 131072.
     */
    public final Board board;
    public final boolean boardLoading;
    public final List projectIssues;
    public final boolean projectIssuesLoading;
    /**
     * Non-null map that hashCode dereferences directly; it starts as an empty map. copy bit
     * 1048576.
     */
    public final Map cardTransitions;
    /**
     * Both card keys are nullable; copy bits 2097152 and 4194304.
     */
    public final String cardMenuKey;
    public final String movingCardKey;
    /**
     * Nullable; copy bit 8388608.
     */
    public final MyWork myWork;
    public final boolean myWorkRefreshing;
    /**
     * Starts empty; copy bit 33554432.
     */
    public final String searchQuery;
    public final IssueSearchResult searchResults;
    public final List searchSuggestions;
    public final NotificationPage notifications;
    /**
     * Nullable; copy bit 536870912.
     */
    public final Issue openIssue;
    public final List issueTransitions;
    /**
     * Controlled by the sign bit of mask (Integer.MIN_VALUE); every field after this one uses
     * mask2.
     */
    public final List issueComments;
    /**
     * First field under mask2, on bit 1; nullable, like issueChecklists on bit 2.
     */
    public final IssueDetail issueDetail;
    public final ChecklistSet issueChecklists;
    public final List issueHistory;
    /**
     * These four busy flags use copy mask2 bits 8, 16, 32 and 64 in declaration order.
     */
    public final boolean transitioning;
    public final boolean postingComment;
    public final boolean savingField;
    public final boolean uploadingAttachment;
    /**
     * Nullable id; copy mask2 bit 128.
     */
    public final String downloadingAttachmentId;
    /**
     * Non-null map that hashCode dereferences directly; copy mask2 bit 256.
     */
    public final Map directory;
    public final List orgUsers;
    public final List linkTypes;
    public final List projectComponents;
    public final List projectCustomFields;
    /**
     * Nullable; copy mask2 bit 8192, with backlogLoading on 16384.
     */
    public final Backlog backlog;
    public final boolean backlogLoading;
    /**
     * Nullable; copy mask2 bit 32768, with sprintReportLoading on 65536.
     */
    public final SprintReport sprintReport;
    public final boolean sprintReportLoading;
    public final List savedFilters;
    public final boolean selectMode;
    /**
     * Non-null set that hashCode dereferences directly; it starts as EmptySet. copy mask2 bit
     * 524288.
     */
    public final Set selectedKeys;
    public final boolean bulkBusy;
    /**
     * Highest mask2 bit, 2097152; hashCode adds this field last.
     */
    public final boolean exporting;

    public UiState(boolean booting, boolean authed, boolean busy, String error, String notice, CurrentUser user, String cachedName, String cachedOrg, String baseUrl, AppTab tab, List projects, List templates, boolean creatingProject, boolean creatingIssue, Project openProject, ProjectView projectView, Board board, boolean boardLoading, List projectIssues, boolean projectIssuesLoading, Map cardTransitions, String cardMenuKey, String movingCardKey, MyWork myWork, boolean myWorkRefreshing, String searchQuery, IssueSearchResult searchResults, List searchSuggestions, NotificationPage notifications, Issue openIssue, List issueTransitions, List issueComments, IssueDetail issueDetail, ChecklistSet issueChecklists, List issueHistory, boolean transitioning, boolean postingComment, boolean savingField, boolean uploadingAttachment, String downloadingAttachmentId, Map directory, List orgUsers, List linkTypes, List projectComponents, List projectCustomFields, Backlog backlog, boolean backlogLoading, SprintReport sprintReport, boolean sprintReportLoading, List savedFilters, boolean selectMode, Set selectedKeys, boolean bulkBusy, boolean exporting) {
        // Stores each argument as given, without copying collections or checking for null. Callers
        // must keep tab, projectView, cardTransitions, directory and selectedKeys non-null for
        // hashCode.
        this.booting = booting;
        this.authed = authed;
        this.busy = busy;
        this.error = error;
        this.notice = notice;
        this.user = user;
        this.cachedName = cachedName;
        this.cachedOrg = cachedOrg;
        this.baseUrl = baseUrl;
        this.tab = tab;
        this.projects = projects;
        this.templates = templates;
        this.creatingProject = creatingProject;
        this.creatingIssue = creatingIssue;
        this.openProject = openProject;
        this.projectView = projectView;
        this.board = board;
        this.boardLoading = boardLoading;
        this.projectIssues = projectIssues;
        this.projectIssuesLoading = projectIssuesLoading;
        this.cardTransitions = cardTransitions;
        this.cardMenuKey = cardMenuKey;
        this.movingCardKey = movingCardKey;
        this.myWork = myWork;
        this.myWorkRefreshing = myWorkRefreshing;
        this.searchQuery = searchQuery;
        this.searchResults = searchResults;
        this.searchSuggestions = searchSuggestions;
        this.notifications = notifications;
        this.openIssue = openIssue;
        this.issueTransitions = issueTransitions;
        this.issueComments = issueComments;
        this.issueDetail = issueDetail;
        this.issueChecklists = issueChecklists;
        this.issueHistory = issueHistory;
        this.transitioning = transitioning;
        this.postingComment = postingComment;
        this.savingField = savingField;
        this.uploadingAttachment = uploadingAttachment;
        this.downloadingAttachmentId = downloadingAttachmentId;
        this.directory = directory;
        this.orgUsers = orgUsers;
        this.linkTypes = linkTypes;
        this.projectComponents = projectComponents;
        this.projectCustomFields = projectCustomFields;
        this.backlog = backlog;
        this.backlogLoading = backlogLoading;
        this.sprintReport = sprintReport;
        this.sprintReportLoading = sprintReportLoading;
        this.savedFilters = savedFilters;
        this.selectMode = selectMode;
        this.selectedKeys = selectedKeys;
        this.bulkBusy = bulkBusy;
        this.exporting = exporting;
    }

    /** Returns a copy of state; each field whose bit is set in mask or mask2 keeps the value from state. */
    public static UiState copy(UiState state, boolean authed, boolean busy, String error, String notice, CurrentUser user, String cachedName, String cachedOrg, String baseUrl, AppTab tab, List projects, List templates, boolean creatingProject, boolean creatingIssue, Project openProject, ProjectView projectView, Board board, boolean boardLoading, List projectIssues, boolean projectIssuesLoading, Map cardTransitions, String cardMenuKey, String movingCardKey, MyWork myWork, boolean myWorkRefreshing, String searchQuery, IssueSearchResult searchResults, List searchSuggestions, NotificationPage notifications, Issue openIssue, List issueTransitions, List issueComments, IssueDetail issueDetail, ChecklistSet issueChecklists, List issueHistory, boolean transitioning, boolean postingComment, boolean savingField, boolean uploadingAttachment, String downloadingAttachmentId, LinkedHashMap directory, List orgUsers, List linkTypes, List projectComponents, List projectCustomFields, Backlog backlog, boolean backlogLoading, SprintReport sprintReport, boolean sprintReportLoading, List savedFilters, boolean selectMode, Set selectedKeys, boolean bulkBusy, boolean exporting, int mask, int mask2) {
        // Each field takes state's value when its bit is set and the argument otherwise. mask
        // covers booting through issueComments with bits 1 up to Integer.MIN_VALUE, and mask2
        // covers issueDetail (1) through exporting (2097152). To change only busy, pass mask = ~4
        // and mask2 = 4194303 (all 22 low bits); every other argument is then ignored.
        boolean newBooting = (mask & 1) != 0 ? state.booting : false;
        boolean newAuthed = (mask & 2) != 0 ? state.authed : authed;
        boolean newBusy = (mask & 4) != 0 ? state.busy : busy;
        String newError = (mask & 8) != 0 ? state.error : error;
        String newNotice = (mask & 16) != 0 ? state.notice : notice;
        CurrentUser newUser = (mask & 32) != 0 ? state.user : user;
        String newCachedName = (mask & 64) != 0 ? state.cachedName : cachedName;
        String newCachedOrg = (mask & 128) != 0 ? state.cachedOrg : cachedOrg;
        String newBaseUrl = (mask & 256) != 0 ? state.baseUrl : baseUrl;
        AppTab newTab = (mask & 512) != 0 ? state.tab : tab;
        List newProjects = (mask & 1024) != 0 ? state.projects : projects;
        List newTemplates = (mask & 2048) != 0 ? state.templates : templates;
        boolean newCreatingProject = (mask & 4096) != 0 ? state.creatingProject : creatingProject;
        boolean newCreatingIssue = (mask & 8192) != 0 ? state.creatingIssue : creatingIssue;
        Project newOpenProject = (mask & 16384) != 0 ? state.openProject : openProject;
        ProjectView newProjectView = (mask & 32768) != 0 ? state.projectView : projectView;
        Board newBoard = (mask & 65536) != 0 ? state.board : board;
        boolean newBoardLoading = (mask & 131072) != 0 ? state.boardLoading : boardLoading;
        List newProjectIssues = (mask & 262144) != 0 ? state.projectIssues : projectIssues;
        boolean newProjectIssuesLoading = (mask & 524288) != 0 ? state.projectIssuesLoading : projectIssuesLoading;
        Map newCardTransitions = (mask & 1048576) != 0 ? state.cardTransitions : cardTransitions;
        String newCardMenuKey = (mask & 2097152) != 0 ? state.cardMenuKey : cardMenuKey;
        String newMovingCardKey = (mask & 4194304) != 0 ? state.movingCardKey : movingCardKey;
        MyWork newMyWork = (mask & 8388608) != 0 ? state.myWork : myWork;
        boolean newMyWorkRefreshing = (mask & 16777216) != 0 ? state.myWorkRefreshing : myWorkRefreshing;
        String newSearchQuery = (mask & 33554432) != 0 ? state.searchQuery : searchQuery;
        IssueSearchResult newSearchResults = (mask & 67108864) != 0 ? state.searchResults : searchResults;
        List newSearchSuggestions = (mask & 134217728) != 0 ? state.searchSuggestions : searchSuggestions;
        NotificationPage newNotifications = (mask & 268435456) != 0 ? state.notifications : notifications;
        Issue newOpenIssue = (mask & 536870912) != 0 ? state.openIssue : openIssue;
        List newIssueTransitions = (mask & 1073741824) != 0 ? state.issueTransitions : issueTransitions;
        // Integer.MIN_VALUE is the sign bit, the 32nd and last bit of mask, so the next field
        // moves on to mask2.
        List newIssueComments = (mask & Integer.MIN_VALUE) != 0 ? state.issueComments : issueComments;
        IssueDetail newIssueDetail = (mask2 & 1) != 0 ? state.issueDetail : issueDetail;
        ChecklistSet newIssueChecklists = (mask2 & 2) != 0 ? state.issueChecklists : issueChecklists;
        List newIssueHistory = (mask2 & 4) != 0 ? state.issueHistory : issueHistory;
        boolean newTransitioning = (mask2 & 8) != 0 ? state.transitioning : transitioning;
        boolean newPostingComment = (mask2 & 16) != 0 ? state.postingComment : postingComment;
        boolean newSavingField = (mask2 & 32) != 0 ? state.savingField : savingField;
        boolean newUploadingAttachment = (mask2 & 64) != 0 ? state.uploadingAttachment : uploadingAttachment;
        String newDownloadingAttachmentId = (mask2 & 128) != 0 ? state.downloadingAttachmentId : downloadingAttachmentId;
        // The directory argument is typed LinkedHashMap but is stored in the plain Map field.
        Map newDirectory = (mask2 & 256) != 0 ? state.directory : directory;
        List newOrgUsers = (mask2 & 512) != 0 ? state.orgUsers : orgUsers;
        List newLinkTypes = (mask2 & 1024) != 0 ? state.linkTypes : linkTypes;
        List newProjectComponents = (mask2 & 2048) != 0 ? state.projectComponents : projectComponents;
        List newProjectCustomFields = (mask2 & 4096) != 0 ? state.projectCustomFields : projectCustomFields;
        Backlog newBacklog = (mask2 & 8192) != 0 ? state.backlog : backlog;
        boolean newBacklogLoading = (mask2 & 16384) != 0 ? state.backlogLoading : backlogLoading;
        // The last seven fields are chosen inline in the same way, on mask2 bits 32768 through
        // 2097152.
        return new UiState(newBooting, newAuthed, newBusy, newError, newNotice, newUser, newCachedName, newCachedOrg, newBaseUrl, newTab, newProjects, newTemplates, newCreatingProject, newCreatingIssue, newOpenProject, newProjectView, newBoard, newBoardLoading, newProjectIssues, newProjectIssuesLoading, newCardTransitions, newCardMenuKey, newMovingCardKey, newMyWork, newMyWorkRefreshing, newSearchQuery, newSearchResults, newSearchSuggestions, newNotifications, newOpenIssue, newIssueTransitions, newIssueComments, newIssueDetail, newIssueChecklists, newIssueHistory, newTransitioning, newPostingComment, newSavingField, newUploadingAttachment, newDownloadingAttachmentId, newDirectory, newOrgUsers, newLinkTypes, newProjectComponents, newProjectCustomFields, newBacklog, newBacklogLoading, (32768 & mask2) != 0 ? state.sprintReport : sprintReport, (65536 & mask2) != 0 ? state.sprintReportLoading : sprintReportLoading, (131072 & mask2) != 0 ? state.savedFilters : savedFilters, (262144 & mask2) != 0 ? state.selectMode : selectMode, (524288 & mask2) != 0 ? state.selectedKeys : selectedKeys, (1048576 & mask2) != 0 ? state.bulkBusy : bulkBusy, (mask2 & 2097152) != 0 ? state.exporting : exporting);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiState)) {
            return false;
        }
        UiState that = (UiState) other;
        // Booleans, tab and projectView are compared with !=, so tab and projectView match only on
        // the same reference. All other fields go through Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise defers to the value's own equals, including for the lists,
        // maps and set.
        if (booting != that.booting || authed != that.authed || busy != that.busy || !Intrinsics.areEqual(error, that.error) || !Intrinsics.areEqual(notice, that.notice) || !Intrinsics.areEqual(user, that.user) || !Intrinsics.areEqual(cachedName, that.cachedName) || !Intrinsics.areEqual(cachedOrg, that.cachedOrg) || !Intrinsics.areEqual(baseUrl, that.baseUrl) || tab != that.tab || !Intrinsics.areEqual(projects, that.projects) || !Intrinsics.areEqual(templates, that.templates) || creatingProject != that.creatingProject || creatingIssue != that.creatingIssue || !Intrinsics.areEqual(openProject, that.openProject) || projectView != that.projectView || !Intrinsics.areEqual(board, that.board) || boardLoading != that.boardLoading || !Intrinsics.areEqual(projectIssues, that.projectIssues) || projectIssuesLoading != that.projectIssuesLoading || !Intrinsics.areEqual(cardTransitions, that.cardTransitions) || !Intrinsics.areEqual(cardMenuKey, that.cardMenuKey) || !Intrinsics.areEqual(movingCardKey, that.movingCardKey) || !Intrinsics.areEqual(myWork, that.myWork) || myWorkRefreshing != that.myWorkRefreshing || !Intrinsics.areEqual(searchQuery, that.searchQuery) || !Intrinsics.areEqual(searchResults, that.searchResults) || !Intrinsics.areEqual(searchSuggestions, that.searchSuggestions) || !Intrinsics.areEqual(notifications, that.notifications) || !Intrinsics.areEqual(openIssue, that.openIssue) || !Intrinsics.areEqual(issueTransitions, that.issueTransitions) || !Intrinsics.areEqual(issueComments, that.issueComments) || !Intrinsics.areEqual(issueDetail, that.issueDetail) || !Intrinsics.areEqual(issueChecklists, that.issueChecklists) || !Intrinsics.areEqual(issueHistory, that.issueHistory) || transitioning != that.transitioning || postingComment != that.postingComment || savingField != that.savingField || uploadingAttachment != that.uploadingAttachment || !Intrinsics.areEqual(downloadingAttachmentId, that.downloadingAttachmentId) || !Intrinsics.areEqual(directory, that.directory) || !Intrinsics.areEqual(orgUsers, that.orgUsers) || !Intrinsics.areEqual(linkTypes, that.linkTypes) || !Intrinsics.areEqual(projectComponents, that.projectComponents) || !Intrinsics.areEqual(projectCustomFields, that.projectCustomFields) || !Intrinsics.areEqual(backlog, that.backlog) || backlogLoading != that.backlogLoading || !Intrinsics.areEqual(sprintReport, that.sprintReport) || sprintReportLoading != that.sprintReportLoading || !Intrinsics.areEqual(savedFilters, that.savedFilters) || selectMode != that.selectMode || !Intrinsics.areEqual(selectedKeys, that.selectedKeys) || bulkBusy != that.bulkBusy || exporting != that.exporting) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds every field with multiplier 31, in the same order as equals. Fields that are
        // null-checked here add 0 when null. The JsonFallbacks helpers receive the running hash
        // and 31 along with each field.
        int hash = Boolean.hashCode(booting) * 31;
        hash = JsonFallbacks.mixBoolean(authed, hash, 31);
        hash = JsonFallbacks.mixBoolean(busy, hash, 31);
        hash = (hash + (error == null ? 0 : error.hashCode())) * 31;
        hash = (hash + (notice == null ? 0 : notice.hashCode())) * 31;
        hash = (hash + (user == null ? 0 : user.hashCode())) * 31;
        hash = JsonFallbacks.mixString(cachedName, hash, 31);
        hash = JsonFallbacks.mixString(cachedOrg, hash, 31);
        hash = JsonFallbacks.mixString(baseUrl, hash, 31);
        hash = JsonFallbacks.mixList(JsonFallbacks.mixList((tab.hashCode() + hash) * 31, 31, projects), 31, templates);
        hash = JsonFallbacks.mixBoolean(creatingProject, hash, 31);
        hash = JsonFallbacks.mixBoolean(creatingIssue, hash, 31);
        hash = (hash + (openProject == null ? 0 : openProject.hashCode())) * 31;
        hash = (projectView.hashCode() + hash) * 31;
        hash = (hash + (board == null ? 0 : board.hashCode())) * 31;
        hash = JsonFallbacks.mixList(JsonFallbacks.mixBoolean(boardLoading, hash, 31), 31, projectIssues);
        hash = JsonFallbacks.mixBoolean(projectIssuesLoading, hash, 31);
        hash = (cardTransitions.hashCode() + hash) * 31;
        hash = (hash + (cardMenuKey == null ? 0 : cardMenuKey.hashCode())) * 31;
        hash = (hash + (movingCardKey == null ? 0 : movingCardKey.hashCode())) * 31;
        hash = (hash + (myWork == null ? 0 : myWork.hashCode())) * 31;
        hash = JsonFallbacks.mixBoolean(myWorkRefreshing, hash, 31);
        hash = JsonFallbacks.mixString(searchQuery, hash, 31);
        hash = JsonFallbacks.mixList((hash + (searchResults == null ? 0 : searchResults.hashCode())) * 31, 31, searchSuggestions);
        hash = (hash + (notifications == null ? 0 : notifications.hashCode())) * 31;
        hash = JsonFallbacks.mixList(JsonFallbacks.mixList((hash + (openIssue == null ? 0 : openIssue.hashCode())) * 31, 31, issueTransitions), 31, issueComments);
        hash = (hash + (issueDetail == null ? 0 : issueDetail.hashCode())) * 31;
        hash = JsonFallbacks.mixList((hash + (issueChecklists == null ? 0 : issueChecklists.hashCode())) * 31, 31, issueHistory);
        hash = JsonFallbacks.mixBoolean(transitioning, hash, 31);
        hash = JsonFallbacks.mixBoolean(postingComment, hash, 31);
        hash = JsonFallbacks.mixBoolean(savingField, hash, 31);
        hash = JsonFallbacks.mixBoolean(uploadingAttachment, hash, 31);
        hash = (hash + (downloadingAttachmentId == null ? 0 : downloadingAttachmentId.hashCode())) * 31;
        hash = JsonFallbacks.mixList(JsonFallbacks.mixList(JsonFallbacks.mixList(JsonFallbacks.mixList((directory.hashCode() + hash) * 31, 31, orgUsers), 31, linkTypes), 31, projectComponents), 31, projectCustomFields);
        hash = (hash + (backlog == null ? 0 : backlog.hashCode())) * 31;
        hash = JsonFallbacks.mixBoolean(backlogLoading, hash, 31);
        hash = (hash + (sprintReport == null ? 0 : sprintReport.hashCode())) * 31;
        hash = JsonFallbacks.mixList(JsonFallbacks.mixBoolean(sprintReportLoading, hash, 31), 31, savedFilters);
        hash = JsonFallbacks.mixBoolean(selectMode, hash, 31);
        hash = (selectedKeys.hashCode() + hash) * 31;
        hash = JsonFallbacks.mixBoolean(bulkBusy, hash, 31);
        // The final field is added without a further multiply, which ends the fold.
        return Boolean.hashCode(exporting) + hash;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declaration order; nested values use their own
        // toString, and nulls print as null.
        return "UiState(booting=" + booting + ", authed=" + authed + ", busy=" + busy + ", error=" + error + ", notice=" + notice + ", user=" + user + ", cachedName=" + cachedName + ", cachedOrg=" + cachedOrg + ", baseUrl=" + baseUrl + ", tab=" + tab + ", projects=" + projects + ", templates=" + templates + ", creatingProject=" + creatingProject + ", creatingIssue=" + creatingIssue + ", openProject=" + openProject + ", projectView=" + projectView + ", board=" + board + ", boardLoading=" + boardLoading + ", projectIssues=" + projectIssues + ", projectIssuesLoading=" + projectIssuesLoading + ", cardTransitions=" + cardTransitions + ", cardMenuKey=" + cardMenuKey + ", movingCardKey=" + movingCardKey + ", myWork=" + myWork + ", myWorkRefreshing=" + myWorkRefreshing + ", searchQuery=" + searchQuery + ", searchResults=" + searchResults + ", searchSuggestions=" + searchSuggestions + ", notifications=" + notifications + ", openIssue=" + openIssue + ", issueTransitions=" + issueTransitions + ", issueComments=" + issueComments + ", issueDetail=" + issueDetail + ", issueChecklists=" + issueChecklists + ", issueHistory=" + issueHistory + ", transitioning=" + transitioning + ", postingComment=" + postingComment + ", savingField=" + savingField + ", uploadingAttachment=" + uploadingAttachment + ", downloadingAttachmentId=" + downloadingAttachmentId + ", directory=" + directory + ", orgUsers=" + orgUsers + ", linkTypes=" + linkTypes + ", projectComponents=" + projectComponents + ", projectCustomFields=" + projectCustomFields + ", backlog=" + backlog + ", backlogLoading=" + backlogLoading + ", sprintReport=" + sprintReport + ", sprintReportLoading=" + sprintReportLoading + ", savedFilters=" + savedFilters + ", selectMode=" + selectMode + ", selectedKeys=" + selectedKeys + ", bulkBusy=" + bulkBusy + ", exporting=" + exporting + ")";
    }

    /**
     * Builds a starting snapshot. mask bit 1 sets booting, bit 8 leaves error null instead of the
     * session-expired message, and bit 256 replaces baseUrl with an empty string. For example,
     * mask 9 gives booting true, no error and the given baseUrl. Everything else is false, null or
     * empty, with tab PROJECTS and view BOARD.
     */
    public UiState(int mask, String baseUrl) {
        this((mask & 1) != 0, false, false, (mask & 8) != 0 ? null : "Session expired — sign in again", null, null, "", "", (mask & 256) != 0 ? "" : baseUrl, AppTab.PROJECTS, EmptyList.INSTANCE, EmptyList.INSTANCE, false, false, (Project) null, ProjectView.BOARD, (Board) null, false, EmptyList.INSTANCE, false, MapsKt.emptyMap(), (String) null, (String) null, (MyWork) null, false, "", (IssueSearchResult) null, EmptyList.INSTANCE, (NotificationPage) null, (Issue) null, EmptyList.INSTANCE, EmptyList.INSTANCE, (IssueDetail) null, (ChecklistSet) null, EmptyList.INSTANCE, false, false, false, false, (String) null, MapsKt.emptyMap(), EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, (Backlog) null, false, (SprintReport) null, false, EmptyList.INSTANCE, false, EmptySet.INSTANCE, false, false);
    }

}
