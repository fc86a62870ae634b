/*
 * Reads a build.properties resource lazily and exposes its git branch, revision, build time,
 * login, host and build id as string facets. Each getter first calls initBuildInfo, which loads
 * the resource at most once per instance. All of them synchronize on the instance, so the load and
 * the reads are serialized. The values stay at UNINITIALIZED_FACET when the resource is absent or
 * fails to load.
 */
package oracle.apmaas.common.utility;

import java.io.InputStream;
import java.util.Properties;

import oracle.apmaas.common.utility.management.FacetValue;

/**
 * This is a base class used to model the build information of a given build of a component.
 */
public abstract class BuildInfoBase
   {
    public static final String UNINITIALIZED_FACET = "uninitialized";
    /**
     * Set after the first attempt whether or not it succeeded, so a missing or unreadable resource
     * is not retried for this instance.
     */
    private boolean buildInfoInitialized = false;
    private synchronized void initBuildInfo()
      {
       if (!buildInfoInitialized)
         {
           try
             {
             Properties props = new Properties();
               // getClass() returns the runtime subclass, so the resource is looked up through the
               // loader of the concrete component class rather than this base class.
               ClassLoader classLoader = getClass().getClassLoader();
             InputStream inputStream = classLoader.getResourceAsStream("build.properties");
             if (inputStream != null)
               {
               props.load(inputStream);
               inputStream.close();
               // A key missing from an existing file yields null here, replacing the
               // UNINITIALIZED_FACET default, so a getter returns null only when the file was
               // found but lacked that key.
               m_gitBranchName = props.getProperty("git-branch");
               m_gitHead = props.getProperty("git-rev");
               m_buildDate = props.getProperty("time");
               m_buildWho = props.getProperty("git-whoami");
               m_buildMachine = props.getProperty("git-hostname");
               m_buildId = props.getProperty("buildId");
               }
             }
           catch (Exception e)
             {
             System.out.println("initBuildInfo caught " + e);
             }
           // Reached even after an exception, which leaves every field that was not yet assigned
           // at its default.
           buildInfoInitialized = true;
         }
     }
    @FacetValue(title = "Build branch name", 
                description = "The name of the git branch from which this component was built", isTransient = false)
    public synchronized String getGitBranchName()
      {
      // Only the first getter call on an instance loads anything; later calls return the stored
      // field.
      initBuildInfo();
      return m_gitBranchName;
      }

    @FacetValue(title = "Build HEAD", description = "The name of the git commit from which this component was built", isTransient = false)
    public synchronized String getGitHead()
      {
      initBuildInfo();
      return m_gitHead;
      }   
    
    @FacetValue(title = "Build date", description = "The build date this for this component", isTransient = false)
    public synchronized String getBuildDate()
      {
      initBuildInfo();
      return m_buildDate;
      }
    
    @FacetValue(title = "Build login", description = "The login id for this component build", isTransient = false)
    public synchronized String getBuildLogin()
      {
      initBuildInfo();
      return m_buildWho;
      }
    
    @FacetValue(title = "Build machine", description = "The machine on which this component was built", isTransient = false)
    public synchronized String getBuildMachine()
      {
      initBuildInfo();
      return m_buildMachine;
      }
    
    @FacetValue(title = "Build Id", description = "The identification of the build that produced this component", isTransient = false)
    public synchronized String getBuildId()
      {
      initBuildInfo();
      return m_buildId;
      }
    
    // member variable names for accessors:
    private String m_gitBranchName = UNINITIALIZED_FACET;
    private String m_gitHead = UNINITIALIZED_FACET;
    private String m_buildDate = UNINITIALIZED_FACET;
    private String m_buildWho = UNINITIALIZED_FACET;
    private String m_buildMachine = UNINITIALIZED_FACET;
    private String m_buildId = UNINITIALIZED_FACET;


    }
