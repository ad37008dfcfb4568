/*
 * Records one voter's choice, keyed by voteId, with a valid flag.
 */
package app.db.model;

public class Vote {
    /**
     * valid is a boxed Boolean that changes only through setValid. The class never derives it from
     * choice or voterId, and it reads null until set.
     */
    private Boolean valid;
    private String choice;
    private Long voterId;
    private Long voteId;

    public Boolean getValid(){
        return valid;
    }

    public Long getVoterId(){
        return voterId;
    }

    public String getChoice(){
        return choice;
    }

    public Long getVoteId(){
        return voteId;
    }

    public void setValid(Boolean valid){
        this.valid = valid;
    }

    public void setVoterId(Long voterId){
        this.voterId = voterId;
    }

    public void setChoice(String choice){
        this.choice = choice;
    }

    public void setVoteId(Long voteId){
        this.voteId = voteId;
    }

}
