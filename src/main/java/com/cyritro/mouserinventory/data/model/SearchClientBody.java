/*
 * Request body for a paged client search: a keyword, an organization guid, a page index, a page
 * size and an int search type. It has no @SerializedName annotations, so under Gson the keys are
 * the field names as written. The no-argument constructor leaves the strings null and the ints at
 * 0.
 */
package com.cyritro.mouserinventory.data.model;

public class SearchClientBody {
    private String keyword;
    private String orgGuid;
    private int pageIndex;
    private int pageSize;
    private int searchType;

    public SearchClientBody() {
    }

    /**
     * Takes its arguments in field order; pageIndex, pageSize and searchType are stored as given,
     * without range checks.
     */
    public SearchClientBody(String keyword, String orgGuid, int pageIndex, int pageSize, int searchType) {
        this.keyword = keyword;
        this.orgGuid = orgGuid;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.searchType = searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrgGuid(String orgGuid) {
        this.orgGuid = orgGuid;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
